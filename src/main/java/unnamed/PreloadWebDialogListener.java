/*
 * Listener for the preloaded web dialog. A finished load tells native code the dialog is ready, a
 * giveReward action sends its data to the reward callback, and a jumpTo action sends its data to
 * the jump callback. Other actions and button clicks are ignored.
 */
package unnamed;

import android.view.View;

import com.google.extra.WebDialog;
import com.libVigame.CoreManagerNative;

class PreloadWebDialogListener implements WebDialog.LoadListener {
    final PreloadWebDialogTask task;

    PreloadWebDialogListener(PreloadWebDialogTask task) {
        this.task = task;
    }

    public void onLoadFinish(WebDialog webDialog) {
        CoreManagerNative.nativeWebDialogLoadFinish(true);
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
}
