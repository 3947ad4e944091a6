/*
 * Click handler that makes the given permission activity request its permissions. It does the same
 * as RequestPermissionClickListener.
 */
package unnamed;

import android.view.View;

import com.libVigame.PermissionActivity;

public class PermissionButtonClickListener implements View.OnClickListener {
    final PermissionActivity activity;

    public PermissionButtonClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        PermissionActivity.requestPermissions(this.activity);
    }
}
