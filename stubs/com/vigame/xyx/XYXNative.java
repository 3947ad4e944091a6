// Stand-in for the native side of the cross-promotion (xyx) module, which can't be had here: each
// call is logged with its arguments.
package com.vigame.xyx;

import android.util.Log;

public class XYXNative {
    public static void exposure(String url, String id) {
        Log.i("XYXNative", "exposure url=" + url + " id=" + id);
    }
}
