/*
 * Reports app lifecycle and purchase events to the GDTAction SDK for an Activity, and tracks
 * launch days in a private SharedPreferences file. init must run first because every other path
 * reads mActivity. onCreate asks for the phone-state permission, then reads two stored values: a
 * first-start flag and the last launch date as "yyyy-MM-dd" text. It sends ACTIVATE_APP once per
 * install and START_APP with length_of_stay 1 when the stored date is exactly one calendar day
 * before today. Only then does it overwrite the date with today's. The pay overloads and the
 * single-id event overload forward data to GDTAction; most other overrides do nothing.
 */
package com.melleTo.Agents;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.melleTo.BaseTJAgent;
import com.qq.gdt.action.GDTAction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

public class GDTAgent extends BaseTJAgent {
    private final String TAG = "GDTAgent";
    private Activity mActivity;
    /**
     * One preferences file holds both the last-launch date under spKey and the first-start flag
     * under spFirst.
     */
    private String spFileName = "gdtStartDate";
    private String spKey="GameStartDate";
    private String spFirst="SpFirst";

    @Override
    public boolean init(Activity activity) {
        // Kept for onCreate and the preference helpers, which all depend on it being set here
        // first.
        mActivity=activity;
        return true;
    }

    @Override
    public void onCreate(Activity activity) {
        checkAndRequestPermission();
        try {
            // Reads true until putFirstTimeStart has stored false, so ACTIVATE_APP goes out only
            // once per app install.
            if(isFirstTimeStart())//如果是第一次激活
            {
                GDTAction.logAction("ACTIVATE_APP");
                Log.i(TAG,"first start App");
                putFirstTimeStart();
            }
            // Must run before putDate so it compares today with the previous launch's date rather
            // than the one being written now.
            if(isNextStart())
            {
                JSONObject stayInfo = new JSONObject();
                stayInfo.put("length_of_stay", 1);
                GDTAction.logAction("START_APP", stayInfo);
                Log.i(TAG,"Next day start App");
            }

            putDate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Activity activity) {
        // Sent on every resume with no payload, separate from the next-day START_APP that onCreate
        // sends with a length_of_stay field.
        GDTAction.logAction("START_APP");
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void bonus(double coins, int source) {

    }

    @Override
    public void bonus(String item, int number, double price, int source) {

    }

    @Override
    public void pay(double money, double coins, int source) {
        // Builds one PURCHASE payload with money, coin and source; a JSONException is only
        // printed, so the event is then not sent.
        try {
            JSONObject gdt_purchase = new JSONObject();
            gdt_purchase.put("money", money);
            gdt_purchase.put("coin", coins);
            gdt_purchase.put("source", source);
            GDTAction.logAction("PURCHASE", gdt_purchase);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(double money, String item, int number, double price, int source) {
        // Same PURCHASE action as the other overload, but carries item, number and price instead
        // of coin.
        try {
            JSONObject gdt_purchase = new JSONObject();
            gdt_purchase.put("money", money);
            gdt_purchase.put("item", item);
            gdt_purchase.put("number", number);
            gdt_purchase.put("price", price);
            gdt_purchase.put("source", source);
            GDTAction.logAction("PURCHASE", gdt_purchase);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void buy(String item, int number, double price) {

    }

    @Override
    public void use(String item, int number, double price) {

    }

    @Override
    public void startLevel(String level) {

    }

    @Override
    public void failLevel(String level, String fail_reason) {

    }

    @Override
    public void finishLevel(String level, String triger) {

    }

    @Override
    public void setPlayerLevel(int grade) {

    }

    @Override
    public void profileSignIn(String uid) {

    }

    @Override
    public void profileSignIn(String provider, String uid) {

    }

    @Override
    public void profileSignOff() {

    }

    @Override
    public void setDebugMode(boolean debugmode) {

    }

    @Override
    public void event(Context ctx, String id) {
        // The id itself becomes the GDT action name; the label and map overloads below send
        // nothing.
        GDTAction.logAction(id);
    }

    @Override
    public void event(Context ctx, String id, String label) {

    }

    @Override
    public void event(Context ctx, String id, HashMap<String, String> params) {

    }

    @Override
    public void eventValue(Context ctx, String id, HashMap<String, String> params, int value) {

    }

    private void checkAndRequestPermission(){//申请读取手机状态权限
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 103); // Any number
        }
    }

    private String getMetaValue(String sign) {
        // Starts empty and appends the looked-up value, so a missing key gives the text "null" and
        // a thrown lookup leaves "".
        String ret = "";
        try {
            PackageManager pm = mActivity.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = ai.metaData;
            ret += data.get(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private void putDate() {
        // Writes today as "yyyy-MM-dd" in local time; apply saves asynchronously.
        SharedPreferences.Editor editor = mActivity.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        String nowDate=df.format(calendar.getTime());
        editor.putString(spKey, nowDate);
        editor.apply();
    }

    private boolean isNextStart()
    {
        SharedPreferences pref = mActivity.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        String nowDate=df.format(calendar.getTime());
        // With no stored date, today is used, giving a distance of 0 and so false.
        String recently_date= pref.getString(spKey, nowDate);
        Log.i(TAG,"today="+nowDate+",recently date="+recently_date);
        try {
            // Today minus the stored date in whole days, so 1 means the last launch was yesterday;
            // 0 (same day) or 2 and more return false.
            long num = getTimeDistance(timeFormat2Date(nowDate),timeFormat2Date(recently_date));
            if(num==1)
            {
                return true;
            }
            else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


    private void putFirstTimeStart()//放入第一次开启游戏
    {
        SharedPreferences.Editor editor = mActivity.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        // Stores false so isFirstTimeStart's default of true no longer applies.
        editor.putBoolean(spFirst, false);
        editor.apply();
    }

    private boolean isFirstTimeStart()//是否是第一次开启游戏
    {
        SharedPreferences pref = mActivity.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return pref.getBoolean(spFirst, true);
    }

    /**
     * A parse failure is printed and null is returned instead of being thrown.
     */
    private Date timeFormat2Date(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private long getTimeDistance(Date nowDate,Date nearlyDate)
    {
        Calendar calendar = Calendar.getInstance();//日历对象
        calendar.setTime(nowDate);//设置当前日期
        // Both calendars are cut back to midnight, using the minimums of the first one, so only
        // the day counts: a launch late yesterday and one early today are still 1 apart.
        calendar.set(Calendar.HOUR_OF_DAY,calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
        Calendar calendar2 = Calendar.getInstance();//日历对象
        calendar2.setTime(nearlyDate);//设置最近日期
        calendar2.set(Calendar.HOUR_OF_DAY,calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar2.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar2.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar2.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
        long timeDistance = calendar.getTime().getTime() - calendar2.getTime().getTime();
        // Rounded to whole days, so a 23- or 25-hour day at a daylight saving change counts as 1.
        timeDistance = Math.round(timeDistance / (1000.0 * 60 * 60 * 24));
        return timeDistance;
    }
}
