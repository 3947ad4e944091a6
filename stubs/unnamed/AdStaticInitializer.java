package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's static set-up: it keeps the application context for the SDK's static
 * helpers.
 */
final class AdStaticInitializer {
    static Context context;
    static int runs;

    private AdStaticInitializer() {
    }

    static void init(Context context) {
        AdStaticInitializer.context = context;
        runs++;
    }
}
