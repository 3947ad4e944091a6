package unnamed;

import com.vigame.CoreNative;
import com.vigame.unitybridge.UniWbActivity;

/**
 * Shuts the game down by notifying native code, finishing the activity and then ending the
 * process.
 */
public class ExitRunnable implements Runnable {

    final UniWbActivity activity;

    public ExitRunnable(UniWbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        /**
         * 退出前手动回调
         */
        CoreNative.gameExit();
        // Finishes the static UniWbActivity.activity, not the field. System.exit then ends the
        // process, so nothing after it runs.
        UniWbActivity.activity.finish();
        System.exit(0);
    }
}
