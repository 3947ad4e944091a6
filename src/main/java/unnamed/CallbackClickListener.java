package unnamed;

import android.content.DialogInterface;

/**
 * Runs onGameExitCallback if set; it does not dismiss the dialog.
 */
class CallbackClickListener implements DialogInterface.OnClickListener {
    final PayManager manager;

    CallbackClickListener(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (manager.onGameExitCallback != null) {
            manager.onGameExitCallback.run();
        }
    }
}
