/*
 * Contract for an activity-level stats agent, which VigameUmengTJ creates by reflection from a
 * configured class name. The agent is inited with each main activity and receives that activity's
 * lifecycle, plus purchases and named events.
 */
package com.melleTo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * An activity stats agent: VigameUmengTJ creates it by the class name that assets/wbTJFiles names,
 * inits it with the main activity and forwards the activity lifecycle and events to it.
 */
public abstract class BaseTJAgent {

    /**
     * VigameUmengTJ calls this and then onCreate every time a main activity is created, so an
     * implementation must tolerate repeated calls; the returned flag is ignored there.
     */
    public abstract boolean init(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void setOpenGLContext(GL10 gl);

    public abstract void bonus(double coins, int source);

    public abstract void bonus(String item, int number, double price, int source);

    /**
     * VigameUmengTJ.pay forwards its money, coins and source values unchanged to this overload.
     */
    public abstract void pay(double money, double coins, int source);

    public abstract void pay(double money, String item, int number, double price, int source);

    public abstract void buy(String item, int number, double price);

    public abstract void use(String item, int number, double price);

    public abstract void startLevel(String level);

    public abstract void failLevel(String level, String fail_reason);

    public abstract void finishLevel(String level, String triger);

    public abstract void setPlayerLevel(int grade);

    public abstract void profileSignIn(String uid);

    public abstract void profileSignIn(String provider, String uid);

    public abstract void profileSignOff();

    public abstract void setDebugMode(boolean debugmode);

    /**
     * ctx can be the Application rather than an Activity, or null if no context has been stored
     * yet.
     */
    public abstract void event(Context ctx, String id);

    public abstract void event(Context ctx, String id, String label);

    public abstract void event(Context ctx, String id, HashMap<String, String> params);

    public abstract void eventValue(Context ctx, String id, HashMap<String, String> params, int value);
}
