package com.norneVio.ADAgents;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.libVigame.VigameLog;

/**
 * Inits the bytedance ad SDK for the headline agents, with the app id of their source.
 */
public class ADHeadLineAPI {
    private static ADHeadLineAPI instance;

    /**
     * Created lazily without locking, so the first call should come from a single thread.
     */
    public static ADHeadLineAPI getInstance() {
        if (instance == null) {
            instance = new ADHeadLineAPI();
        }
        return instance;
    }

    public void init(Activity activity, String appId) {
        VigameLog.i("ADHeadLineAPI", "init appId=" + appId);
        // The application context is passed, so the activity itself is not handed to the SDK.
        TTAdSdk.init(activity.getApplicationContext(), appId);
    }
}
