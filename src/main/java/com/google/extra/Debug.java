package com.google.extra;

import android.util.Log;

/**
 * Log helper of the pay layer.
 */
public class Debug {
    /**
     * Every message of both levels goes to logcat under this one tag.
     */
    private static final String TAG = "Debug";

    public static void Log(String msg) {
        Log.d(TAG, msg);
    }

    public static void Error(String msg) {
        Log.e(TAG, msg);
    }
}
