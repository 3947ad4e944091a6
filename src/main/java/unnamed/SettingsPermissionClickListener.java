/*
 * Click handler that sends the user from the given permission activity to its settings screen,
 * through the activity's static openSettings.
 */
package unnamed;

import android.view.View;

import com.libVigame.PermissionActivity;

public class SettingsPermissionClickListener implements View.OnClickListener {
    final PermissionActivity activity;

    public SettingsPermissionClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        PermissionActivity.openSettings(this.activity);
    }
}
