package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.libVigame.VigameStartActivity;
import com.vigame.unitybridge.UniWbActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README), not part of the test run: starts the app from its launcher in
 * Robolectric, runs the main looper until the main activity is up, prints the activities reached
 * and the log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        List<String> reached = new ArrayList<>();
        // setup() runs the activity through create, start and resume.
        Activity current = Robolectric.buildActivity(VigameStartActivity.class).setup().get();
        reached.add(current.getClass().getName());
        // At most 200 rounds of about 50 ms each, ending as soon as the main activity is built.
        for (int i = 0; i < 200 && !(current instanceof UniWbActivity); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
            if (agreement != null && agreement.isShowing()) {
                // the user agrees to the agreement screen (channels that need it)
                agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                // Gives work outside the main looper time to post its next step.
                Thread.sleep(50);
                continue;
            }
            // The next activity is built from the intent's class name and receives the intent
            // itself, extras included.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
            reached.add(type.getName());
        }
        // One more idle lets the main activity post anything it starts after resume.
        shadowOf(Looper.getMainLooper()).idle();
        Intent over = shadowOf(current).getNextStartedActivity();
        if (over != null) {
            // the permission screen, opened over the main activity when a permission is not granted
            reached.add(over.getComponent().getClassName());
        }
        System.out.println("Activities reached: " + reached);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
