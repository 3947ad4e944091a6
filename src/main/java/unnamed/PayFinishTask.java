package unnamed;

/**
 * Posts a pay result to the callback; it is skipped if no callback is set.
 */
class PayFinishTask implements Runnable {
    final PayManager manager;
    final PayParams payResult;

    PayFinishTask(PayManager payManager, PayParams payParams) {
        manager = payManager;
        payResult = payParams;
    }

    @Override
    public void run()
    {
        if (manager.payCallback != null) {
            manager.payCallback.onPayFinish(payResult);
        }
    }
}
