/*
 * Shows the agreement as a dialog that only its two buttons can close. Agree stores true under
 * "agree" before calling onUserAgree. Decline stores nothing, so isUserAgree stays false and the
 * dialog can be shown again.
 */
package com.libExtention;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.dn.tgxm.gg.R;

/**
 * The user agreement: a screen with agree and decline; agreeing is remembered in prefs
 * "vigame_protocol".
 */
public class ProtocolUtil {
    private final SharedPreferences prefs;

    private ProtocolUtil(Context context) {
        prefs = context.getSharedPreferences("vigame_protocol", Context.MODE_PRIVATE);
    }

    /**
     * Builds a fresh object on each call; every one of them reads the same prefs file.
     */
    public static ProtocolUtil getInstance(Activity activity) {
        return new ProtocolUtil(activity);
    }

    public boolean isUserAgree() {
        // False on first run and after every decline.
        return prefs.getBoolean("agree", false);
    }

    public static void startProtocolActivity(Activity activity, final ProtocolCallBack callBack) {
        final ProtocolUtil util = getInstance(activity);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.wb_protocol_title)
                .setMessage(R.string.wb_protocol_message)
                .setCancelable(false)
                .setPositiveButton(R.string.wb_protocol_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before the callback, so code run from onUserAgree already sees
                        // isUserAgree return true.
                        util.prefs.edit().putBoolean("agree", true).apply();
                        callBack.onUserAgree();
                    }
                })
                .setNegativeButton(R.string.wb_protocol_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onUserDecline();
                    }
                })
                .show();
    }
}
