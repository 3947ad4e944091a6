/*
 * Runnable that closes the manager's progress dialog, if one is showing, and clears the shared
 * field that ShowProgressTask fills.
 */
package unnamed;

class DismissProgressTask implements Runnable {
    final PayManager manager;

    DismissProgressTask(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void run() {
        if (manager.progressDialog != null) {
            manager.progressDialog.dismiss();
        }
        // Cleared even when already null, so the field never keeps a dismissed dialog.
        manager.progressDialog = null;
    }
}
