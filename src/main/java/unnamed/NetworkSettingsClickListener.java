/*
 * Positive-button handler for the network settings dialog. It opens the system wireless settings
 * screen from the manager's activity, which must be set when the button is clicked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
    final NetworkSettingsPrompt prompt;

    NetworkSettingsClickListener(NetworkSettingsPrompt prompt) {
        this.prompt = prompt;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        this.prompt.manager.activity.startActivity(intent);
    }
}
