/*
 * Runnable that picks the exit path by priority: the general exit callback first, then
 * cmExitGameCallback, and the manager's own exit dialog only when neither is set.
 */
package unnamed;

class OpenExitGameTask implements Runnable {
    final PayManager manager;

    OpenExitGameTask(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void run() {
        if (manager.exitGameCallback == null) {
            if (manager.cmExitGameCallback != null) {
                manager.cmExitGameCallback.run();
            } else {
                manager.showExitDialog();
            }
        } else {
            manager.exitGameCallback.run();
        }
    }
}
