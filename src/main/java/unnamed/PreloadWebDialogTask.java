/*
 * Creates the manager's shared web dialog with an empty title and initialises it without showing
 * it, replacing any earlier dialog. showWebDialog displays it later.
 */
package unnamed;

import com.google.extra.WebDialog;

class PreloadWebDialogTask implements Runnable {
    final SdkManager manager;
    final String url;

    PreloadWebDialogTask(SdkManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void run() {
        this.manager.webDialog = new WebDialog(this.manager.activity, "", this.url);
        this.manager.webDialog.setLoadListener(new PreloadWebDialogListener(this));
        this.manager.webDialog.init();
    }
}
