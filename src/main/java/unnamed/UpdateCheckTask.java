package unnamed;

import com.google.extra.GameHelper;

import java.util.HashMap;

/**
 * Runs on the UI thread; missing keys become empty strings so checkUpdate never receives null.
 */
class UpdateCheckTask implements Runnable {
    final SdkManager manager;
    final HashMap info;

    UpdateCheckTask(SdkManager manager, HashMap info) {
        this.manager = manager;
        this.info = info;
    }

    public void run() {
        String version = (String)this.info.get("version");
        if (version == null) {
            version = "";
        }

        String downurl = (String)this.info.get("downurl");
        if (downurl == null) {
            downurl = "";
        }

        String flag = (String)this.info.get("flag");
        if (flag == null) {
            flag = "";
        }

        String tips = (String)this.info.get("tips");
        if (tips == null) {
            tips = "";
        }

        String progressType = (String)this.info.get("progressType");
        if (progressType == null) {
            progressType = "";
        }

        // Argument order differs from the map read order: tips comes before flag.
        GameHelper.getInstance().checkUpdate(version, downurl, tips, flag, progressType);
    }
}
