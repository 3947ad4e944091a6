/*
 * Runnable that invokes the manager's more-games callback if one is registered and does nothing
 * otherwise.
 */
package unnamed;

class OpenMoreGameTask implements Runnable {
    final PayManager manager;

    OpenMoreGameTask(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void run() {
        if (manager.moreGameCallback != null) {
            manager.moreGameCallback.run();
        }
    }
}
