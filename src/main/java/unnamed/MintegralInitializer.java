/*
 * Starts four SDK initializers once, in a fixed order, with the application context.
 */
package unnamed;

import android.content.Context;

public class MintegralInitializer {

    private boolean initialized;

    String getVersion()
    {
        return "1.2.15-Mintegral";
    }

    boolean isSupported(String variant)
    {
        return true;
    }

    void init(Context applicationContext)
    {
        checkContext(applicationContext);
        if (isInitialized())
            return;
        // The flag is set before the initializers run, so a second call returns early even if the
        // first call threw part way through.
        setInitialized(true);
        AdSettingsInitializer.getInstance().init(applicationContext);
        AdNetworkInitializer.getInstance().init(applicationContext);
        AdStaticInitializer.init(applicationContext);
        AdSdkInitializer.getInstance().init(applicationContext);
    }

    private void checkContext(Context context) {
        Preconditions.checkNotNull(context, "Application Context cannot be null");
    }

    boolean isInitialized() {
        return initialized;
    }

    void setInitialized(boolean flag) {
        initialized = flag;
    }
}
