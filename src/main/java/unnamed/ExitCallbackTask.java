package unnamed;

/**
 * Runs certificationCallback if one is set, otherwise does nothing.
 */
class ExitCallbackTask implements Runnable {
    final PayManager manager;

    ExitCallbackTask(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void run() {
        if (manager.certificationCallback != null) {
            manager.certificationCallback.run();
        }
    }
}
