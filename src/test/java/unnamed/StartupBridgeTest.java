/*
 * Robolectric tests checking that the Unity bridge activity, once set up, installs the ad and pay
 * managers, answers Back with an exit dialog, forwards pay, login and ad results to the engine,
 * and shows toasts. Each test gets a fresh activity from setUp with the main looper drained.
 * Engine messages are read back from the log under tag "UnityPlayer", so the assertions compare
 * the ordered list of calls the engine received.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.libVigame.VigameLoader;
import com.norneVio.ADManager;
import com.vigame.unitybridge.UniWbActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartupBridgeTest {
    UniWbActivity main;

    @Before
    public void setUp() {
        // setup() drives create, start and resume; idle() then runs whatever those steps posted to
        // the main looper.
        main = Robolectric.buildActivity(UniWbActivity.class).setup().get();
        idle();
    }

    static void idle() {
        // Runs every task now due on the paused main looper; work the code posts only happens
        // here, so each call below is followed by idle() before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages the engine received, as "method(text)". */
    static List<String> unity() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // Drops everything up to and including the first '.', keeping the method part; with no
            // dot, indexOf gives -1 and the whole message is kept.
            sent.add(item.msg.substring(item.msg.indexOf('.') + 1));
        }
        return sent;
    }

    @Test
    public void initAndKeyEnableRunAtStart() throws Exception {
        assertTrue(ADManager.getInstance().getAdParamCallback() instanceof AdWatchCallback);
        assertSame(ADManager.getInstance(), VigameLoader.mADManager);
        // The exit dialog only appears after the posted work runs, hence the idle before reading
        // the latest dialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Its Yes runs the game-exit callback: GameExitTask tells the native side, then
        // ExitRunnable calls CoreNative.gameExit(), finishes the activity and ends the process
        // with System.exit(0), which a test can't run.
        Runnable confirmed = PayManager.getInstance().onGameExitCallback;
        Map<Class<?>, Object> parts = new HashMap<>();
        // The exit callback's captured parts are found by reflection and keyed by field type, so
        // field names don't matter; two fields of one type would overwrite each other in the map.
        for (Field field : confirmed.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            parts.put(field.getType(), field.get(confirmed));
        }
        // The ExitRunnable must hold this test's activity, the one it would finish.
        assertSame(main, ((ExitRunnable) parts.get(ExitRunnable.class)).activity);
        ((GameExitTask) parts.get(GameExitTask.class)).run();
        List<ShadowLog.LogItem> nativeSide = ShadowLog.getLogsForTag("PayManagerNative");
        // Only the last message under "PayManagerNative" is checked: the one GameExitTask just
        // logged.
        assertEquals("nativeOnGameExit", nativeSide.get(nativeSide.size() - 1).msg);
    }

    @Test
    public void payResultsReachUnityWithMappedCodes() {
        PayParams params = new PayParams();
        params.setPayId(1);
        params.setPayPrice(600);
        PayManager.getInstance().orderPay(params);
        idle();
        // The same params object is finished three times, once per result code, after one order.
        for (int result : new int[] {PayConstants.PAY_RESULT_SUCCESS, PayConstants.PAY_RESULT_CANCEL, PayConstants.PAY_RESULT_ERROR}) {
            params.setPayResult(result);
            PayManager.getInstance().onPayFinish(params);
            idle();
        }
        // Four messages for one order and three finishes show that the order itself also reports a
        // PayResult; each carries pay id 1 and the engine-side code the result maps to.
        assertEquals("[PayResult(1,2), PayResult(1,1), PayResult(1,3), PayResult(1,2)]", unity().toString());
    }

    @Test
    public void loginAndAdResultsReachUnity() {
        main.login();
        idle();
        main.openAd("video");
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        // Clicks the view tagged "ad" inside the ad dialog; the 20 seconds of looper time then let
        // the ad's delayed steps run before the dialog is dismissed.
        ad.getWindow().getDecorView().findViewWithTag("ad").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        ad.dismiss();
        idle();
        assertEquals("video", UniWbActivity.getAdName());
        // Order matters: login result first, then the click, then the ad result with code 1 once
        // the dialog is gone.
        assertEquals("[LoginResult(1), AdClicked(video), AdResult(video,1)]", unity().toString());
    }

    @Test
    public void showMessageShowsToast() {
        main.showMessage("saved");
        idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
