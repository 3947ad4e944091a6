package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's settings set-up: it keeps the application context its settings are
 * read from.
 */
class AdSettingsInitializer {
    private static final AdSettingsInitializer INSTANCE = new AdSettingsInitializer();
    Context context;
    int runs;

    static AdSettingsInitializer getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        this.context = context;
        runs++;
    }
}
