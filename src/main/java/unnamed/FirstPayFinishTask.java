package unnamed;

/**
 * Posted by onPayFinish for pay times 1. Both callbacks and secondPayMode are read when the task
 * runs, not when it was posted.
 */
class FirstPayFinishTask implements Runnable {
    final PayManager payManager;
    final PayParams payParams;

    FirstPayFinishTask(PayManager payManager, PayParams payParams) {
        this.payManager = payManager;
        this.payParams = payParams;
    }

    @Override
    public void run() {
        // The general callback always runs first; the second-pay callback follows only for a
        // result other than success from an operator agent.
        if (this.payManager.payCallback != null)
            this.payManager.payCallback.onPayFinish(this.payParams);
        if (this.payManager.isSecondPayOpened())
            if ((this.payParams.getPayResult() != PayConstants.PAY_RESULT_SUCCESS) && (this.payParams.getPayAttribute() == PayConstants.PAY_Attribute_Operator))
                this.payManager.paySecondCallback.onPay(this.payParams);
    }
}
