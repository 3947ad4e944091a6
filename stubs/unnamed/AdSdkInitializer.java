package unnamed;

import android.content.Context;

import com.mintegral.msdk.base.controller.SdkController;

/**
 * Stand-in for the ad SDK's own start: it hands the application context to the SDK controller,
 * which sends the stored reports.
 */
class AdSdkInitializer {
    private static final AdSdkInitializer INSTANCE = new AdSdkInitializer();
    int runs;

    static AdSdkInitializer getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        SdkController.getInstance().init(context);
        runs++;
    }
}
