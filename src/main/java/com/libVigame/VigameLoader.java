package com.libVigame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.norneVio.ADManager;
import com.vigame.unitybridge.UniWbActivity;

import unnamed.RemoveSplashTask;
import unnamed.SplashConfigFetcher;
import unnamed.SplashDelayThread;
import unnamed.StatsPoster;

/**
 * The start-up steps: launch (stats and splash config), continuing past the agreement to the main
 * activity, the splash over it, and the app's foreground state.
 */
public class VigameLoader {
    /** Milliseconds from the main activity's creation to the splash. */
    static final long SPLASH_DELAY = 500;
    /** Milliseconds the splash stays up. */
    static final long SPLASH_TIME = 2000;

    /**
     * Set by launch, then replaced by activityOnCreate; getProtocolMode and onActivityStarted use
     * whichever was set last.
     */
    public static Activity mActivity;
    public static SplashManager mSplashManager = new SplashManager();
    public static ADManager mADManager;
    private static long startTime;
    private static int activeCount;
    /**
     * Set by callers on going to the background; onActivityStarted clears it on the way back.
     */
    private static boolean background;
    /**
     * False until a caller sets it, so no wake-up splash opens before then.
     */
    private static boolean awakenADSuitable;

    /** The launcher's first step: the launch report and the splash config fetch. */
    public static void launch(Activity activity) {
        mActivity = activity;
        // Kept for getStartTime.
        startTime = System.currentTimeMillis();
        StatsPoster.report(StatsPoster.TYPE_LAUNCH);
        // Fetched off the main thread; launch returns before the fetch ends.
        new Thread(new SplashConfigFetcher(activity.getApplicationContext())).start();
    }

    /** Past the agreement: opens the main activity in place of the launcher. */
    public static void continueStartup(Activity activity) {
        StatsPoster.report(StatsPoster.TYPE_STARTUP);
        activity.startActivity(new Intent(activity, UniWbActivity.class));
        // Finishing after the start takes the launcher off the back stack, so back does not return
        // to it.
        activity.finish();
    }

    /**
     * The main activity is up: the splash opens after the delay, and the permission screen over it
     * when a permission is not granted.
     */
    public static void activityOnCreate(Activity activity) {
        mActivity = activity;
        StatsPoster.report(StatsPoster.TYPE_MAIN_ACTIVITY);
        // The splash waits on its own thread, while the permission check below runs at once.
        new SplashDelayThread(activity).start();
        // One missing permission is enough to open the screen, which asks for all of them.
        for (String permission : PermissionActivity.PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(new Intent(activity, PermissionActivity.class));
                break;
            }
        }
    }

    public static void removeSplash() {
        // Reports only when a splash was really up, so a second removal sends nothing.
        if (mSplashManager.removeSplash()) {
            StatsPoster.report(StatsPoster.TYPE_SPLASH_REMOVED);
        }
    }

    public static String getChannel(Context context) {
        return getMateDate(context, "com.vigame.sdk.channel");
    }

    /** 1 always shows the agreement, 0 never, -1 (no meta-data) leaves it to the channel. */
    public static int getProtocolMode() {
        String mode = getMateDate(mActivity, "com.vigame.sdk.protocol");
        // An integer meta-data value reads back through toString, e.g. 1 as "1"; no value gives
        // -1.
        return mode.length() == 0 ? -1 : Integer.parseInt(mode);
    }

    /** The manifest meta-data value for the key, "" when absent. */
    public static String getMateDate(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the app declares none; numbers and booleans come back as their
            // toString text.
            Object value = ai.metaData == null ? null : ai.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static long getSplashDelay() {
        return SPLASH_DELAY;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void increaseActiveCount() {
        activeCount++;
    }

    /**
     * An activity started: back from the background, the splash opens again over the main activity
     * when the wake-up ad suits (no full-screen ad was open) and no splash is up.
     */
    public static void onActivityStarted() {
        if (background) {
            background = false;
            // The null check keeps a second splash from stacking on one still shown.
            if (awakenADSuitable && mSplashManager.splash == null) {
                mSplashManager.openSplash(mActivity);
            }
        }
    }

    public static void decreaseActiveCount() {
        activeCount--;
    }

    public static int getActiveCount() {
        return activeCount;
    }

    public static void setBackground(boolean value) {
        background = value;
    }

    public static void setAwakenADSuitable(boolean value) {
        awakenADSuitable = value;
    }

    /** The splash: a plain view with the app's name over the activity, removed after its time. */
    public static class SplashManager {
        View splash;

        public void openSplash(Activity activity) {
            TextView view = new TextView(activity);
            view.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(20, 60, 120));
            view.setGravity(Gravity.CENTER);
            // Added over the existing content and filling the window; removal takes it off that
            // parent.
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            splash = view;
            StatsPoster.report(StatsPoster.TYPE_SPLASH_SHOWN);
            // Posted through the view, so it runs on the UI thread 2000 ms later.
            view.postDelayed(new RemoveSplashTask(), SPLASH_TIME);
        }

        boolean removeSplash() {
            // False when nothing is up, so repeated calls do nothing.
            if (splash == null) {
                return false;
            }
            ((ViewGroup) splash.getParent()).removeView(splash);
            // Cleared so onActivityStarted may open a new splash later.
            splash = null;
            return true;
        }
    }
}
