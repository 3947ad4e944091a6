/*
 * Handles actions from a web dialog opened by OpenWebDialogTask: giveReward data goes to the
 * reward callback and jumpTo data to the jump callback. Other actions, button clicks and load
 * finish are ignored.
 */
package unnamed;

import android.view.View;

import com.google.extra.WebDialog;
import com.libVigame.CoreManagerNative;

class WebDialogActionListener implements WebDialog.LoadListener {
    final OpenWebDialogTask task;

    WebDialogActionListener(OpenWebDialogTask task) {
        this.task = task;
    }

    public void onAction(String hash, String data) {
        if (hash.equals("giveReward")) {
            CoreManagerNative.nativeRewardFunc(data);
        } else if (hash.equals("jumpTo")) {
            CoreManagerNative.nativeJumpFunc(data);
        }

    }

    public void onClickButton(View widget) {
    }

    public void onLoadFinish(WebDialog webDialog) {
    }
}
