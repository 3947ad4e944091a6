/*
 * Logs the call and then turns keys on for the given activity; as a Runnable it can be posted to
 * another thread.
 */
package unnamed;

import com.libVigame.VigameLog;
import com.vigame.unitybridge.UniWbActivity;

public class KeyEnableRunnable implements Runnable {

    final UniWbActivity activity;

    public KeyEnableRunnable(UniWbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VigameLog.d("AppActivity", "setKeyEnable ");
        activity.setKeyEnable();
    }
}
