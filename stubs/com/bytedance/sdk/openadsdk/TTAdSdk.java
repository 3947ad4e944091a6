// Stand-in for the bytedance ad SDK's entry (an ad service, not rebuilt): init keeps the app id,
// and the ad natives it hands out answer loads only once an app id is set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    static String appId;

    public static void init(Context context, String appId) {
        Log.i("TTAdSdk", "init appId=" + appId);
        TTAdSdk.appId = appId == null || appId.length() == 0 ? null : appId;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
