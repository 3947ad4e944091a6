/*
 * Process-wide singleton holding the application and the current activity. Most methods wrap a
 * request in a task object and post it to that activity's UI thread, where the task reads the
 * activity and web dialog fields back. It also forwards pause and resume to native code as an
 * active flag and turns activity results into reward or jump callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.extra.WebDialog;
import com.libVigame.CoreManagerNative;

import java.util.HashMap;

public class SdkManager {
    private Application application = null;
    /**
     * Package-private so the task classes can reach it. It stays null until activityOnCreate runs.
     */
    Activity activity = null;
    /**
     * Written by the preload task and read by the show task, so preloading must happen first.
     */
    WebDialog webDialog = null;
    private static SdkManager instance;

    /**
     * The first call creates the instance, and later calls return the same one.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }

        return instance;
    }

    public void init() {
    }

    public Context getContext() {
        // Prefers the activity, falls back to the application, and returns null when neither has
        // been set.
        return this.activity != null ? this.activity : this.application;
    }

    public void applicationOnCreate(Application app) {
        this.application = app;
    }

    public void activityOnCreate(Activity oneActivity) {
        this.activity = oneActivity;
        this.init();
    }

    public void activityOnPause(Activity oneActivity) {
        CoreManagerNative.nativeSetActive(0);
    }

    public void activityOnResume(Activity oneActivity) {
        CoreManagerNative.nativeSetActive(1);
    }

    public void activityOnActivityResult(Activity oneActivity, int requestCode, int resultCode, Intent data) {
        // Request code 1 with result 2 sends the rewards extra to the reward callback, and result
        // 3 sends the jumpTo extra to the jump callback. A missing extra or any other code is
        // ignored.
        if (requestCode == 1) {
            String extra;
            if (resultCode == 2) {
                extra = data.getStringExtra("rewards");
                if (extra != null) {
                    CoreManagerNative.nativeRewardFunc(extra);
                }
            } else if (resultCode == 3) {
                extra = data.getStringExtra("jumpTo");
                if (extra != null) {
                    CoreManagerNative.nativeJumpFunc(extra);
                }
            }
        }

    }

    public void postToUiThread(Runnable task) {
        // With no activity the task is dropped without error, so every posting method here does
        // nothing before activityOnCreate.
        if (this.activity != null) {
            this.activity.runOnUiThread(task);
        }

    }

    public void setNetworkMethod() {
        this.postToUiThread(new NetworkSettingsPrompt(this));
    }

    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // Not posted, so it starts the view intent on the calling thread and needs the activity to
        // be set.
        this.activity.startActivity(intent);
    }

    public void openInnerUrl(String url) {
        this.postToUiThread(new OpenWebViewTask(this, url));
    }

    public void makeText(final String content) {
        this.postToUiThread(new ShowToastTask(this, content));
    }

    /**
     * An empty or null url returns false without posting anything.
     */
    public boolean openRank(final String url) {
        if (url != null && url.length() > 0) {
            this.postToUiThread(new OpenRankTask(this, url));
            return true;
        } else {
            return false;
        }
    }

    public boolean openActivity(final String url) {
        if (url != null && url.length() > 0) {
            this.postToUiThread(new OpenActivityTask(this, url));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true even when no activity is set and the task is dropped.
     */
    public boolean openUserAgreement() {
        this.postToUiThread(new OpenUserAgreementTask(this));
        return true;
    }

    public boolean openWebDialog(String url, String title) {
        if (url != null && url.length() > 0) {
            // The task constructor takes the title before the url, the reverse of this method's
            // parameters.
            this.postToUiThread(new OpenWebDialogTask(this, title, url));
            return true;
        } else {
            return false;
        }
    }

    public void doUpdate(HashMap<String, String> info) {
        this.postToUiThread(new UpdateCheckTask(this, info));
    }

    public void preloadWebDialog(String url) {
        this.postToUiThread(new PreloadWebDialogTask(this, url));
    }

    public void showWebDialog() {
        this.postToUiThread(new ShowWebDialogTask(this));
    }

    public void downloadApp(String url) {
        this.postToUiThread(new DownloadTask(this, url));
    }
}
