/*
 * Builds and shows a web dialog with the given title and url on the manager's activity, wiring its
 * actions to the reward and jump callbacks.
 */
package unnamed;

import com.google.extra.WebDialog;

class OpenWebDialogTask implements Runnable {
    final SdkManager manager;
    final String title;
    final String url;

    OpenWebDialogTask(SdkManager manager, String title, String url) {
        this.manager = manager;
        this.title = title;
        this.url = url;
    }

    public void run() {
        WebDialog wd = new WebDialog(this.manager.activity, this.title, this.url);
        wd.setLoadListener(new WebDialogActionListener(this));
        wd.show();
    }
}
