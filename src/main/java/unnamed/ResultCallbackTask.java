package unnamed;

/**
 * Passes the init outcome to certificationListener; nothing happens if it is unset.
 */
class ResultCallbackTask implements Runnable {
    final PayManager manager;
    final boolean isInitSuccess;

    ResultCallbackTask(PayManager payManager, boolean isInitSuccess) {
        manager = payManager;
        this.isInitSuccess = isInitSuccess;
    }

    @Override
    public void run() {
        if (manager.certificationListener != null) {
            manager.certificationListener.onResult(isInitSuccess);
        }
    }
}
