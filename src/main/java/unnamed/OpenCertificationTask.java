/*
 * Runnable that runs the manager's certification callback when one is set and otherwise does
 * nothing.
 */
package unnamed;

class OpenCertificationTask implements Runnable {
    final PayManager manager;

    OpenCertificationTask(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void run() {
        if (manager.certificationCallback != null) {
            manager.certificationCallback.run();
        }
    }
}
