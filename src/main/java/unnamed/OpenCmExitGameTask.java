/*
 * Runnable that invokes the manager's cmExitGameCallback if one is present; with none registered,
 * it does nothing.
 */
package unnamed;

class OpenCmExitGameTask implements Runnable {
    final PayManager manager;

    OpenCmExitGameTask(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void run() {
        if (manager.cmExitGameCallback != null) {
            manager.cmExitGameCallback.run();
        }
    }
}
