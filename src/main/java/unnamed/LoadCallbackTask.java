package unnamed;

/**
 * Runs moreGameCallback when one is set.
 */
class LoadCallbackTask implements Runnable {
    final PayManager manager;

    LoadCallbackTask(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void run() {
        if (manager.moreGameCallback != null) {
            manager.moreGameCallback.run();
        }
    }
}
