package com.mintegral.msdk.base.utils;

import android.util.Log;

/**
 * Stand-in for the ad SDK's log helper: writes to android.util.Log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
