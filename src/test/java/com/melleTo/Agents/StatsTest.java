/*
 * Robolectric tests of VigameUmengTJ and GDTAgent. Each GDTAction call lands as a string in the
 * static GDTAction.records, and every check compares that list. The checks cover init arguments
 * from meta-data, a single activation on first launch, the next-day start rule kept in the
 * gdtStartDate preferences, the phone-state permission request, and purchase and event records.
 */
package com.melleTo.Agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.libVigame.VigameUmengTJ;
import com.qq.gdt.action.GDTAction;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // records is static, so leftovers from an earlier test are cleared first.
        GDTAction.records.clear();
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void applicationAgentInitsGdtFromMetaData() {
        VigameUmengTJ.applicationOnCreate(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("init gdt-app-id gdt-app-key tencent"), GDTAction.records);
    }

    @Test
    public void firstLaunchActivatesOnceAndResumeStarts() {
        // Two creates still give one ACTIVATE_APP; resume adds START_APP, and pause adds nothing.
        VigameUmengTJ.activityOnCreate(activity);
        VigameUmengTJ.activityOnCreate(activity);
        VigameUmengTJ.activityOnResume(activity);
        VigameUmengTJ.activityOnPause(activity);
        assertEquals(Arrays.asList("ACTIVATE_APP", "START_APP"), GDTAction.records);
    }

    @Test
    public void onlyTheDayAfterTheStoredDayCountsAsNextStart() throws Exception {
        SharedPreferences sp = activity.getSharedPreferences("gdtStartDate", Context.MODE_PRIVATE);
        // SpFirst=false puts the first launch in the past, so only the stored-date rule acts.
        sp.edit().putBoolean("SpFirst", false).apply();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The stored day is set 1, 2 and 0 days back. Only yesterday yields START_APP with
        // length_of_stay 1; two days back or today yields nothing.
        for (int daysAgo : new int[] {1, 2, 0}) {
            GDTAction.records.clear();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -daysAgo);
            sp.edit().putString("GameStartDate", df.format(day.getTime())).apply();
            VigameUmengTJ.activityOnCreate(activity);
            assertEquals(daysAgo == 1 ? Arrays.asList("START_APP {\"length_of_stay\":1}") : Collections.emptyList(),
                    GDTAction.records);
        }
        // Each create rewrites GameStartDate as today in yyyy-MM-dd form.
        assertEquals(df.format(Calendar.getInstance().getTime()), sp.getString("GameStartDate", ""));

        // the 23-hour day of a spring-forward change is still one day
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // getTimeDistance is private, so reflection reaches it; the default zone is restored
            // in finally so later tests see the old zone.
            Method distance = GDTAgent.class.getDeclaredMethod("getTimeDistance", Date.class, Date.class);
            distance.setAccessible(true);
            SimpleDateFormat newYork = new SimpleDateFormat("yyyy-MM-dd");
            assertEquals(1L, distance.invoke(new GDTAgent(), newYork.parse("2025-03-10"), newYork.parse("2025-03-09")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void phoneStateIsRequestedOnlyWhenNotGranted() {
        VigameUmengTJ.activityOnCreate(activity);
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // After an app-wide grant, a new activity's create asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity granted = Robolectric.buildActivity(Activity.class).create().get();
        VigameUmengTJ.activityOnCreate(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void payAndEventsAreLogged() {
        GDTAgent agent = new GDTAgent();
        agent.init(activity);
        // Both pay overloads log PURCHASE with JSON in a fixed key order: money, coin, source, or
        // money, item, number, price, source. event logs just its name.
        agent.pay(6, 60, 1);
        agent.pay(12, "gem", 2, 6, 3);
        agent.event(activity, "level_up");
        assertEquals(Arrays.asList("PURCHASE {\"money\":6,\"coin\":60,\"source\":1}",
                "PURCHASE {\"money\":12,\"item\":\"gem\",\"number\":2,\"price\":6,\"source\":3}", "level_up"),
                GDTAction.records);
        VigameUmengTJ.activityOnCreate(activity);
        // Cleared after activityOnCreate so that only the static event's own record is compared.
        GDTAction.records.clear();
        VigameUmengTJ.event("ad_splash_cfg_get_new");
        assertEquals(Arrays.asList("ad_splash_cfg_get_new"), GDTAction.records);
    }
}
