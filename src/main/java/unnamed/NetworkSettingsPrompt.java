/*
 * Shows a dialog on the manager's activity saying the network is unavailable, with one button that
 * opens settings and one that cancels.
 */
package unnamed;

import android.app.AlertDialog;

class NetworkSettingsPrompt implements Runnable {
    final SdkManager manager;

    NetworkSettingsPrompt(SdkManager manager) {
        this.manager = manager;
    }

    public void run() {
        (new AlertDialog.Builder(this.manager.activity)).setTitle("网络设置提示").setMessage("网络连接不可用,是否进行设置?").setPositiveButton("设置", new NetworkSettingsClickListener(this)).setNegativeButton("取消", new NetworkPromptDismissListener(this)).show();
    }
}
