package unnamed;

/**
 * Runs cmExitGameCallback when set, otherwise does nothing.
 */
class CancelCallbackTask implements Runnable {
    final PayManager manager;

    CancelCallbackTask(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void run() {
        if (manager.cmExitGameCallback != null) {
            manager.cmExitGameCallback.run();
        }
    }
}
