/*
 * Opens the user agreement page through the game helper when run.
 */
package unnamed;

import com.google.extra.GameHelper;

class OpenUserAgreementTask implements Runnable {
    final SdkManager manager;

    OpenUserAgreementTask(SdkManager manager) {
        this.manager = manager;
    }

    public void run() {
        GameHelper.getInstance().openUserAgreement();
    }
}
