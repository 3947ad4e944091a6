/*
 * Negative-button handler for the network settings dialog. It only closes the dialog and leaves
 * settings untouched.
 */
package unnamed;

import android.content.DialogInterface;

class NetworkPromptDismissListener implements DialogInterface.OnClickListener {
    final NetworkSettingsPrompt prompt;

    NetworkPromptDismissListener(NetworkSettingsPrompt prompt) {
        this.prompt = prompt;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
