package com.libVigame;

import android.util.Log;

/**
 * Stand-in for the game's native core (a JNI library): each call is logged under the tag
 * "CoreManagerNative" with its arguments.
 */
public class CoreManagerNative {
    private static final String TAG = "CoreManagerNative";

    public static void nativeSetActive(int active) {
        Log.i(TAG, "nativeSetActive(" + active + ")");
    }

    public static void nativeRewardFunc(String json) {
        Log.i(TAG, "nativeRewardFunc(" + json + ")");
    }

    public static void nativeJumpFunc(String json) {
        Log.i(TAG, "nativeJumpFunc(" + json + ")");
    }

    public static void nativeWebDialogLoadFinish(boolean success) {
        Log.i(TAG, "nativeWebDialogLoadFinish(" + success + ")");
    }
}
