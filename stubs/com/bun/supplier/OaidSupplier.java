package com.bun.supplier;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.UUID;

import unnamed.LifecycleProxy;

/**
 * Stand-in for the device's OAID supplier. It needs the application's callbacks, so it is the
 * plug-in proxy named by assets/wbApplicationFiles: the attach gives it the context, the create
 * makes the device's id (kept in its own prefs). Only then does a request answer supported.
 */
public class OaidSupplier implements LifecycleProxy, IdSupplier {
    private static OaidSupplier created;
    private Context context;
    private String oaid;

    public static void requestOaid(Context ctx, IIdentifierListener listener) {
        listener.OnSupport(created != null, created);
    }

    @Override
    public String getOAID() {
        return oaid;
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        context = base;
    }

    @Override
    public void onProxyCreate() {
        SharedPreferences sp = context.getSharedPreferences("oaid_supplier", Context.MODE_PRIVATE);
        oaid = sp.getString("oaid", "");
        if (oaid.length() == 0) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        created = this;
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onProxyLowMemory() {
    }
}
