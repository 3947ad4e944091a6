/*
 * Passes update details from the map to the game helper's update check.
 */
package unnamed;

import com.google.extra.GameHelper;

import java.util.HashMap;

class UpdateCheckTask implements Runnable {
    final SdkManager manager;
    final HashMap<String, String> info;

    UpdateCheckTask(SdkManager manager, HashMap<String, String> info) {
        this.manager = manager;
        this.info = info;
    }

    public void run() {
        // Each missing key becomes an empty string, so the check never gets null. Tips is passed
        // before flag, so {version=2, downurl=u} gives checkUpdate(2, u, "", "", "").
        String version = this.info.get("version");
        if (version == null) {
            version = "";
        }

        String downurl = this.info.get("downurl");
        if (downurl == null) {
            downurl = "";
        }

        String flag = this.info.get("flag");
        if (flag == null) {
            flag = "";
        }

        String tips = this.info.get("tips");
        if (tips == null) {
            tips = "";
        }

        String progressType = this.info.get("progressType");
        if (progressType == null) {
            progressType = "";
        }

        GameHelper.getInstance().checkUpdate(version, downurl, tips, flag, progressType);
    }
}
