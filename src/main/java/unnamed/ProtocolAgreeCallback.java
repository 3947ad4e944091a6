/*
 * Handles the protocol screen's outcome: agreeing resumes startup with the task's activity, and
 * declining finishes the loader's activity and ends the process.
 */
package unnamed;

import com.libExtention.ProtocolCallBack;
import com.libVigame.VigameLoader;

class ProtocolAgreeCallback implements ProtocolCallBack {
    final StartupTask task;

    ProtocolAgreeCallback(StartupTask task) {
        this.task = task;
    }

    public void onUserAgree() {
        VigameLoader.continueStartup(this.task.activity);
    }

    public void onUserDecline() {
        VigameLoader.mActivity.finish();
        System.exit(0);
    }
}
