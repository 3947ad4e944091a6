// Stand-in for the Kuaishou ad SDK's entry (an ad service, not rebuilt): init keeps the app id,
// and the ad manager it hands out answers loads only once an app id is set.
package com.kwad.sdk;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.export.i.IAdRequestManager;

public class KsAdSDK {
    private static String appId;

    public static boolean init(Context context, SdkConfig config) {
        Log.i("KsAdSDK", "init appId=" + config.appId + " showNotification=" + config.showNotification
                + " debug=" + config.debug);
        if (config.appId == null || config.appId.length() == 0) {
            return false;
        }
        appId = config.appId;
        return true;
    }

    public static IAdRequestManager getAdManager() {
        return new IAdRequestManager(appId);
    }
}
