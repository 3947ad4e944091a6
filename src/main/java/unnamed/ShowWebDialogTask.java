/*
 * Shows the dialog that preloadWebDialog created, which must have run first.
 */
package unnamed;

class ShowWebDialogTask implements Runnable {
    final SdkManager manager;

    ShowWebDialogTask(SdkManager manager) {
        this.manager = manager;
    }

    public void run() {
        this.manager.webDialog.show();
    }
}
