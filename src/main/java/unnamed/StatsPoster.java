package unnamed;

import android.os.Build;

import com.google.dmservice.Base64;
import com.google.extra.platform.Utils;
import com.libVigame.VigameLoader;

public class StatsPoster {

    static final int TYPE_LAUNCH = -1;
    static final int TYPE_ZERO = 0;
    static final int TYPE_ONE = 1;
    static final int TYPE_TWO = 2;
    static final int TYPE_THREE = 3;
    /**
     * minimum op level
     */
    private static final int MIN_LEVEL = -2;

    private static int reportedLevel = MIN_LEVEL;

    StatsPoster() {
    }

    /**
     * Levels run TYPE_LAUNCH(-1) to TYPE_THREE(3); starting at MIN_LEVEL(-2) lets launch report
     * once.
     */
    public static void report(int type) {
        // each level is reported at most once, and only in increasing order
        if (reportedLevel >= type) {
            return;
        }
        // Marked before sending, so a failed send is not repeated by calling again.
        reportedLevel = type;
        String string = "pid=" + Utils.get_prjid() + "&";
        string += "lsn=" + Utils.get_uuid() + "&";
        string += "imei=" + Utils.get_uuid() + "&";
        String url;
        if (type == TYPE_LAUNCH) {
            string += "cpu=" + Build.CPU_ABI + "&";
            string += "times=" + System.currentTimeMillis() + "&";
            string += "postType=1";

            url = "https://data.example/admsg/postpoint/v1?value=" + Base64.encode((string).getBytes());
        } else {
            string += "postType=" + type + "&";
            // Elapsed ms since start, capped at 60000; a negative value, such as after a clock
            // change, becomes -1.
            long delta = System.currentTimeMillis() - VigameLoader.getStartTime();
            if (delta > 60000) {
                delta = 60000;
            } else if (delta < 0) {
                delta = -1;
            }
            string += "times=" + delta;
            url = "https://data.example/admsg/postconver/v1?value=" + Base64.encode((string).getBytes());
        }
        if (url.length() > 0) {
            sendRequest(url);
        }
    }

    private static void sendRequest(String url) {
        Thread thread = new Thread(new RetryConnectTask(url));
        thread.start();
    }
}
