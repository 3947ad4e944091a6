/*
 * Callbacks that an application forwards to pluggable components at context attach, create,
 * configuration change and low memory.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public interface LifecycleProxy {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyLowMemory();
}
