/*
 * Click handler for the limit dialog's OK view that cancels the dialog it was constructed with.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DialogDismissTask implements View.OnClickListener {
    final LimitDialogTask dialogTask;
    final Dialog dialog;

    DialogDismissTask(LimitDialogTask limitDialogTask, Dialog dialog) {
        dialogTask = limitDialogTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also fires.
        dialog.cancel();
    }
}
