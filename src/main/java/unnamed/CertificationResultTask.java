package unnamed;

/**
 * Passes the certification result to certificationListener; nothing happens if it is unset.
 */
class CertificationResultTask implements Runnable {
    final PayManager manager;
    final boolean result;

    CertificationResultTask(PayManager payManager, boolean result) {
        manager = payManager;
        this.result = result;
    }

    /**
     * The listener is read when the task runs, so one set after posting still gets the result.
     */
    @Override
    public void run() {
        if (manager.certificationListener != null) {
            manager.certificationListener.onResult(result);
        }
    }
}
