/*
 * Sets up the GDTAction SDK once at application start, using an app id, app key and channel read
 * from the manifest's meta-data. Before that, closeAndroid10Dialog reflectively sets the current
 * ActivityThread's mHiddenApiWarningShown field to true. Each reflective block catches its own
 * exception, so a failure in one leaves the other and the SDK init still running.
 */
package com.melleTo.Agents;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.melleTo.BaseTJApplicationAgent;
import com.qq.gdt.action.GDTAction;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GDTAplicationAgent  extends BaseTJApplicationAgent {
    private Context mContext;

    @Override
    public boolean init(Application application) {
        mContext = application;
        closeAndroid10Dialog();
        // A missing meta-data key reaches GDTAction.init as the text "null", and a failed lookup
        // as "".
        GDTAction.init(mContext, getMetaValue("GDTAppId"),getMetaValue("GDTAppKey"),getMetaValue("com.vigame.sdk.channel"));
        return true;
    }
    private String getMetaValue(String sign) {
        String ret = "";
        try {
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = ai.metaData;
            ret += data.get(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private void closeAndroid10Dialog(){
        try {
            // This block only fetches the PackageParser$Package String constructor and makes it
            // accessible; it never calls it.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // A static method, so invoke takes null and returns the process's ActivityThread,
            // whose field is then set to true.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
