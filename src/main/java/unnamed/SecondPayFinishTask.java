/*
 * Runnable that delivers the payment parameters to the manager's pay callback if one is set; with
 * no callback, the result is dropped.
 */
package unnamed;

class SecondPayFinishTask implements Runnable {
    final PayManager manager;
    final PayParams payParams;

    SecondPayFinishTask(PayManager payManager, PayParams payParams) {
        manager = payManager;
        this.payParams = payParams;
    }

    @Override
    public void run()
    {
        if (manager.payCallback != null) {
            manager.payCallback.onPayFinish(payParams);
        }
    }
}
