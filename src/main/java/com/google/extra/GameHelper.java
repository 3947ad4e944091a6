package com.google.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dn.tgxm.gg.R;
import com.google.dmservice.Defender;
import com.google.psoffers.ProgressNotify;
import com.google.psoffers.PsWebView;

import unnamed.BuildConfig;
import unnamed.SdkManager;

/**
 * Pages and the update prompt of the SDK layer, shown over SdkManager's current activity. Pages
 * open in PsWebView for request 1, whose result SdkManager.activityOnActivityResult hands on.
 */
public class GameHelper {
    /**
     * Created lazily without locking; only callers on one thread are sure to share one instance.
     */
    private static GameHelper instance;

    public static GameHelper getInstance() {
        if (instance == null) {
            instance = new GameHelper();
        }
        return instance;
    }

    /**
     * Throws ClassCastException when SdkManager's context is not an Activity.
     */
    private Activity activity() {
        return (Activity) SdkManager.getInstance().getContext();
    }

    /**
     * Only linkUrl is set, so notiType, openType and needParam stay 0 and message stays null.
     */
    private void openPage(String url) {
        Defender defender = new Defender();
        defender.linkUrl = url;
        Intent intent = new Intent(activity(), PsWebView.class);
        intent.putExtra("info", defender);
        activity().startActivityForResult(intent, 1);
    }

    public void openUserAgreement() {
        openPage(activity().getString(R.string.sdk_user_agreement_url));
    }

    public void openBonusWeb(String url) {
        openPage(url);
    }

    public void openActivityWeb(String url) {
        openPage(url);
    }

    /**
     * Offers the download of downurl with the tips when version is newer than the app's: a dotted
     * version against the version name, a plain number against the version code. Flag "1" makes
     * the update compulsory (no cancel); progressType is the download's notification type.
     */
    public void checkUpdate(String version, final String downurl, String tips, String flag, final String progressType) {
        if (!isNewer(version)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity()).setTitle("发现新版本 " + version).setMessage(tips)
                .setCancelable(!"1".equals(flag))
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Defender defender = new Defender();
                        defender.linkUrl = downurl;
                        // A type that is not all digits, e.g. "a" or "", falls back to 0, the
                        // progress-notification type.
                        defender.notiType = progressType.matches("\\d+") ? Integer.parseInt(progressType) : 0;
                        defender.message = "正在下载";
                        new ProgressNotify(activity()).Notify(defender);
                    }
                });
        // A compulsory update also gets no cancel button, so the update action is the only way
        // out.
        if (!"1".equals(flag)) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    /**
     * Dotted versions compare part by part as numbers, missing or non-numeric offered parts
     * counting 0: "1.10" beats "1.9", and "1.2" equals "1.2.0".
     */
    private static boolean isNewer(String version) {
        if (!version.contains(".")) {
            return version.matches("\\d+") && Long.parseLong(version) > BuildConfig.VERSION_CODE;
        }
        String[] offered = version.split("\\.");
        String[] own = BuildConfig.VERSION_NAME.split("\\.");
        for (int i = 0; i < Math.max(offered.length, own.length); i++) {
            int a = i < offered.length && offered[i].matches("\\d+") ? Integer.parseInt(offered[i]) : 0;
            int b = i < own.length ? Integer.parseInt(own[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        // Equal versions are not newer, so no prompt is shown.
        return false;
    }
}
