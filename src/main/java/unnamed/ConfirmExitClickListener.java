/*
 * Dialog button handler that runs the manager's game-exit callback when one is set; with no
 * callback registered, clicking does nothing more.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmExitClickListener implements DialogInterface.OnClickListener {
    final PayManager manager;

    ConfirmExitClickListener(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (manager.onGameExitCallback != null) {
            manager.onGameExitCallback.run();
        }
    }
}
