/*
 * Sends one-shot progress beacons for app start stages, each on its own background thread via
 * RetryConnectTask. The static reportedLevel is shared across calls and only rises, so stages must
 * be reported in ascending type order; a lower or repeated type after a higher one is dropped.
 */
package unnamed;

import android.os.Build;

import com.google.dmservice.Base64;
import com.google.extra.platform.Utils;
import com.libVigame.VigameLoader;

public class StatsPoster {

    public static final int TYPE_LAUNCH = -1;
    public static final int TYPE_STARTUP = 0;
    public static final int TYPE_MAIN_ACTIVITY = 1;
    public static final int TYPE_SPLASH_SHOWN = 2;
    public static final int TYPE_SPLASH_REMOVED = 3;
    /**
     * minimum op level
     */
    private static final int MIN_LEVEL = -2;

    private static int reportedLevel = MIN_LEVEL;

    StatsPoster() {
    }

    /**
     * Levels run TYPE_LAUNCH(-1) to TYPE_SPLASH_REMOVED(3); starting at MIN_LEVEL(-2) lets launch
     * report once.
     */
    public static void report(int type) {
        // each level is reported at most once, and only in increasing order
        if (reportedLevel >= type) {
            return;
        }
        reportedLevel = type;
        String params = "pid=" + Utils.get_prjid() + "&";
        params += "lsn=" + Utils.get_uuid() + "&";
        params += "imei=" + Utils.get_uuid() + "&";
        String url;
        if (type == TYPE_LAUNCH) {
            params += "cpu=" + Build.CPU_ABI + "&";
            params += "times=" + System.currentTimeMillis() + "&";
            params += "postType=1";

            url = "https://data.example/admsg/postpoint/v1?value=" + Base64.encode(params.getBytes());
        } else {
            params += "postType=" + type + "&";
            // Elapsed ms since the loader's start time, capped at 60000 and sent as -1 when
            // negative, e.g. 75000 becomes 60000.
            long delta = System.currentTimeMillis() - VigameLoader.getStartTime();
            if (delta > 60000) {
                delta = 60000;
            } else if (delta < 0) {
                delta = -1;
            }
            params += "times=" + delta;
            url = "https://data.example/admsg/postconver/v1?value=" + Base64.encode(params.getBytes());
        }
        // Both branches build a non-empty URL, so a request is always sent once the level check
        // passes.
        if (url.length() > 0) {
            sendRequest(url);
        }
    }

    private static void sendRequest(String url) {
        new Thread(new RetryConnectTask(url)).start();
    }
}
