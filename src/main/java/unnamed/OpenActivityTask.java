/*
 * Opens the activity web page for the url. When the reported network state is 0, it shows the
 * network settings prompt instead.
 */
package unnamed;

import com.google.extra.GameHelper;
import com.google.extra.platform.Utils;

class OpenActivityTask implements Runnable {
    final SdkManager manager;
    final String url;

    OpenActivityTask(SdkManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void run() {
        if (Utils.get_net_state() == 0) {
            this.manager.setNetworkMethod();
        } else {
            GameHelper.getInstance().openActivityWeb(this.url);
        }

    }
}
