package com.libVigame;

import android.util.Log;

/**
 * Log helper of the game layer: debug and info lines under the caller's tag.
 */
public class VigameLog {

    /**
     * Both methods pass the caller's tag and message straight to android.util.Log.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
