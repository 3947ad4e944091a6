/*
 * Starts a download of the url behind a progress notification, built on the manager's activity.
 * The Defender carries the link, zero type and parameter flags and a downloading message, and a
 * listener reports start, finish and failure as toasts.
 */
package unnamed;

import com.google.dmservice.Defender;
import com.google.psoffers.ProgressNotify;

class DownloadTask implements Runnable {
    final SdkManager manager;
    final String url;

    DownloadTask(SdkManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void run() {
        Defender defender = new Defender();
        defender.linkUrl = url;
        defender.notiType = 0;
        defender.openType = 0;
        defender.message = "正在下载";
        defender.needParam = 0;
        ProgressNotify progress = new ProgressNotify(this.manager.activity);
        progress.setDownloadListener(new DownloadStatusListener(this));
        progress.Notify(defender);
    }
}
