package com.google.extra.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.UUID;

/**
 * Device and build facts for the platform layer. The application hands it its context at start.
 */
public class Utils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The manifest meta-data value for the key, "" when absent. */
    private static String getMetaValue(String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = ai.metaData == null ? null : ai.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannel() {
        return getMetaValue("com.vigame.sdk.channel");
    }

    public static String get_prjid() {
        return getMetaValue("com.vigame.sdk.prjid");
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** 0 without a connection, 1 on Wi-Fi, 2 on any other network. */
    public static int get_net_state() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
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
        String id = sp.getString("uuid", "");
        if (id.length() == 0) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
