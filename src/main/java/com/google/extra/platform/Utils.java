package com.google.extra.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.libVigame.VigameLoader;

import java.util.Locale;
import java.util.UUID;

/**
 * Device and build facts for the platform layer. The application hands it its context at start.
 */
public class Utils {
    /**
     * Null until init; every method but getCountry reads it.
     */
    private static Context context;

    public static void init(Context ctx) {
        // The application context is kept so no activity is held past its life.
        context = ctx.getApplicationContext();
    }

    public static String getChannel() {
        return VigameLoader.getChannel(context);
    }

    public static String get_prjid() {
        // "" when the manifest has no such meta-data key.
        return VigameLoader.getMateDate(context, "com.vigame.sdk.prjid");
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** 0 without a connection, 1 on Wi-Fi, 2 on any other network. */
    public static int get_net_state() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** The SIM's subscriber id, "" when it can't be read. */
    public static String get_mmid() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** An id made once per install and kept in prefs. */
    public static String get_uuid() {
        SharedPreferences sp = context.getSharedPreferences("platform_utils", Context.MODE_PRIVATE);
        // A new random id is made after the app's data is cleared or the app is reinstalled.
        String id = sp.getString("uuid", "");
        if (id.length() == 0) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
