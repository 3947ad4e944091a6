/*
 * Application entry that fans process callbacks out. attachBaseContext and onCreate feed the
 * LifecycleProxyManager first, then start pay, SDK, ads and stats. Configuration changes and low
 * memory reach only the proxies.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.google.extra.platform.Utils;
import com.libVigame.VigameUmengTJ;

/**
 * The application: relays its callbacks to the plug-in proxies and starts pay, SDK, stats and the
 * ad SDK.
 */
public class GameApplication extends Application {
    private final LifecycleProxyManager proxyManager = new LifecycleProxyManager();

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first so the base context is in place before the proxies and PayManager
        // receive it.
        super.attachBaseContext(base);
        proxyManager.onProxyAttachBaseContext(base);
        PayManager.getInstance().applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        proxyManager.onProxyCreate();
        // Registered in onCreate, before any activity exists, so the tracker sees activities from
        // the first one on.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        PayManager.getInstance().applicationOnCreate(this);
        SdkManager.getInstance().applicationOnCreate(this);
        new MintegralInitializer().init(this);
        VigameUmengTJ.applicationOnCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        proxyManager.onProxyConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        proxyManager.onProxyLowMemory();
    }
}
