package com.vigame;

import android.util.Log;

/**
 * Stand-in for the game's native core: each call is logged.
 */
public class CoreNative {
    public static void gameExit() {
        Log.i("CoreNative", "gameExit");
    }
}
