/*
 * Tells whether the app itself, or the process calling into it, holds a permission.
 */
package com.google.psoffers;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission helper of the pay layer.
 */
public class Utils {

	public static boolean checkPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
