/*
 * Robolectric tests of the start flow: the launcher activity, the agreement dialog chosen by
 * channel and protocol meta-data, the splash view on the main activity, the permission screen, and
 * VigameLoader's count of started activities with its background flag. VigameLoader keeps that
 * state in static fields, which setUp resets by reflection before each test. launch() builds the
 * launcher and returns the activity it started, or null while a dialog is waiting for an answer.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.dn.tgxm.gg.R;
import com.libVigame.PermissionActivity;
import com.libVigame.VigameLoader;
import com.libVigame.VigameStartActivity;
import com.norneVio.ADManager;
import com.vigame.unitybridge.UniWbActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() throws Exception {
        // Resets the private statics: no started activities, background false, awakenADSuitable
        // false and no ad manager.
        setStatic("activeCount", 0);
        setStatic("background", false);
        setStatic("awakenADSuitable", false);
        VigameLoader.mADManager = null;
    }

    static void setStatic(String name, Object value) throws Exception {
        Field f = VigameLoader.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static Object getStatic(String name) throws Exception {
        Field f = VigameLoader.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    static void meta(String key, String value) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Edits the installed package's meta-data in place, so a value stays for every later
        // launch in the same test.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    static Intent launch() {
        Activity launcher = Robolectric.buildActivity(VigameStartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity gives null when nothing was started, which the tests read as the
        // launcher waiting on the agreement dialog.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void launchAsksAgreementOnItsChannelThenContinues() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals(13, PayManager.getInstance().getPayTypeByName("NetPay"));
        // The manifest's channel "tencent" needs the agreement.
        assertNull(launch());
        // Only the launcher has started so far, so the tracked count is one.
        assertEquals(1, VigameLoader.getActiveCount());
        SharedPreferences oaid = RuntimeEnvironment.getApplication().getSharedPreferences("oaid", Context.MODE_PRIVATE);
        assertTrue(oaid.getBoolean("support_oaid", false));
        // 36 characters matches UUID.toString(), which is how OaidSupplier makes the id it stores.
        assertEquals(36, oaid.getString("oaid", "").length());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Decline would run ProtocolAgreeCallback.onUserDecline: finish and System.exit(0).
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive button, the launcher held in VigameLoader.mActivity starts
        // UniWbActivity and finishes itself.
        assertEquals(UniWbActivity.class.getName(), shadowOf(VigameLoader.mActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(VigameLoader.mActivity.isFinishing());
        // Clears the recorded dialog so the null check below only sees the second launch.
        ShadowAlertDialog.reset();
        // The second launch starts the game directly, so the earlier agreement is remembered.
        assertEquals(UniWbActivity.class.getName(), launch().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void protocolModeAndChannelDecide() {
        meta("com.vigame.sdk.channel", "other");
        // Meta-data values stay between launches: channel "other" starts directly, protocol "1"
        // then asks on that same channel, and "tencentsd" with protocol "0" starts directly again.
        assertEquals(UniWbActivity.class.getName(), launch().getComponent().getClassName());
        meta("com.vigame.sdk.protocol", "1");
        assertNull(launch());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        meta("com.vigame.sdk.channel", "tencentsd");
        meta("com.vigame.sdk.protocol", "0");
        assertEquals(UniWbActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void splashOpensAfterDelayAndIsRemoved() throws Exception {
        UniWbActivity main = Robolectric.buildActivity(UniWbActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, content.getChildCount());
        // The splash delay is waited out in real time and the looper drained after it, while the
        // splash's removal is reached by advancing looper time three seconds.
        Thread.sleep(VigameLoader.getSplashDelay() + 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, content.getChildCount());
    }

    static boolean opensPermissionScreen() {
        Activity main = Robolectric.buildActivity(UniWbActivity.class).setup().get();
        // Drains every started intent and reports whether any targets PermissionActivity; intents
        // with no component are skipped.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(PermissionActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mainActivityOpensThePermissionScreenOnlyWhenNotGranted() {
        assertTrue(opensPermissionScreen());
        // Once READ_PHONE_STATE is granted, the main activity no longer opens the permission
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        assertFalse(opensPermissionScreen());
    }

    @Test
    public void backFromTheBackgroundShowsTheSplashOnlyWhenTheWakeUpAdSuits() throws Exception {
        ActivityController<UniWbActivity> main = Robolectric.buildActivity(UniWbActivity.class).setup();
        ViewGroup content = main.get().findViewById(android.R.id.content);
        // Waits out the first splash so the content is back to one child before the round trip.
        Thread.sleep(VigameLoader.getSplashDelay() + 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, content.getChildCount());
        // On the stop the wake-up flag is taken from the ad manager, which answers suitable here,
        // so the restart shows the splash again and clears background.
        main.pause().stop().restart();
        assertEquals(2, content.getChildCount());
        assertEquals(false, getStatic("background"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After a "plaque" ad has been opened, the same stop and restart show no splash.
        main.get().openAd("plaque");
        main.pause().stop().restart();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void trackerCountsStartedActivities() throws Exception {
        ActivityController<PermissionActivity> first = Robolectric.buildActivity(PermissionActivity.class).setup();
        ActivityController<PermissionActivity> second = Robolectric.buildActivity(PermissionActivity.class).setup();
        // Two set-up activities are two started ones.
        assertEquals(2, VigameLoader.getActiveCount());
        first.pause().stop();
        // Stopping one of two still leaves one started, so the app is not yet in the background.
        assertEquals(false, getStatic("background"));
        // An ad manager is installed so the last stop has one to ask.
        VigameLoader.mADManager = ADManager.getInstance();
        boolean answer = ADManager.getInstance().isAwakenADSuitable();
        // Presetting the opposite value makes the copy taken at the last stop visible in the
        // assertion below.
        setStatic("awakenADSuitable", !answer);
        second.pause().stop();
        assertEquals(true, getStatic("background"));
        assertEquals(answer, getStatic("awakenADSuitable"));
        second.destroy();
        // Destroying the last activity clears background again.
        assertEquals(false, getStatic("background"));
    }

    @Test
    public void permissionButtonsRequestOrOpenSettings() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        String[] wanted = {"android.permission.READ_PHONE_STATE"};
        // Denying the permission keeps it missing, so the allow button really requests it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(wanted);
        activity.findViewById(R.id.wb_permission_allow).performClick();
        assertArrayEquals(wanted, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Answers the request with a denial under request code 100: a toast appears and the
        // activity stays open.
        activity.onRequestPermissionsResult(100, wanted, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.wb_permission_denied), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.wb_permission_settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings button opens the app-details page for this package.
        assertEquals("package:com.dn.tgxm.gg", settings.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(wanted);
        // With the permission now granted, retry finishes the activity.
        activity.findViewById(R.id.wb_permission_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
