/*
 * Reports a download to the user as short toasts on the owning task's manager activity: one at the
 * start, one at the finish, and one on failure that appends the failure text.
 */
package unnamed;

import android.widget.Toast;

import com.google.psoffers.DownloadListener;

class DownloadStatusListener implements DownloadListener {
    final DownloadTask task;

    DownloadStatusListener(DownloadTask task) {
        this.task = task;
    }

    public void onFinish(String result) {
        Toast.makeText(this.task.manager.activity, "下载完成", Toast.LENGTH_SHORT).show();
    }

    public void onFailed(String result) {
        Toast.makeText(this.task.manager.activity, "下载失败:" + result, Toast.LENGTH_SHORT).show();
    }

    public void onStart() {
        Toast.makeText(this.task.manager.activity, "开始下载", Toast.LENGTH_SHORT).show();
    }
}
