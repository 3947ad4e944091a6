package unnamed;

import com.vigame.unitybridge.UniWbActivity;

/**
 * Runs the activity's init when it is posted or run.
 */
public class UnityInitRunnable implements Runnable {

    final UniWbActivity activity;

    public UnityInitRunnable(UniWbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.init();
    }
}
