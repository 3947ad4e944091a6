package com.libVigame;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.dn.tgxm.gg.R;

import unnamed.PermissionButtonClickListener;
import unnamed.RequestPermissionClickListener;
import unnamed.SettingsPermissionClickListener;
import unnamed.ContextToastTask;

/**
 * Asks for the permissions the game needs; the buttons request them again or open the app's
 * settings page. All granted finishes it; a refusal is told in a toast.
 */
public class PermissionActivity extends Activity {
    // Only what the game asks for at run time; its files go to app-specific storage, which needs no
    // storage permission.
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /**
     * onRequestPermissionsResult does not check the request code.
     */
    static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wb_permission);
        findViewById(R.id.wb_permission_allow).setOnClickListener(new RequestPermissionClickListener(this));
        findViewById(R.id.wb_permission_retry).setOnClickListener(new PermissionButtonClickListener(this));
        findViewById(R.id.wb_permission_settings).setOnClickListener(new SettingsPermissionClickListener(this));
    }

    public static void requestPermissions(PermissionActivity activity) {
        // Activity.requestPermissions exists only from API 23 on.
        activity.requestPermissions(PERMISSIONS, REQUEST_CODE);
    }

    public static void openSettings(PermissionActivity activity) {
        // Opens this app's system details page, where a permission refused for good can still be
        // granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, given when the request is interrupted, refuses nothing and so
        // finishes the screen.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // The screen stays open after a refusal so the user can retry or go to settings.
                runOnUiThread(new ContextToastTask(this, getString(R.string.wb_permission_denied)));
                return;
            }
        }
        finish();
    }
}
