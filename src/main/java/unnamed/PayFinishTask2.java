package unnamed;

class PayFinishTask2 implements Runnable {
    final PayManager payManager;
    final PayParams payParams;

    PayFinishTask2(PayManager payManager, PayParams payParams) {
        this.payManager = payManager;
        this.payParams = payParams;
    }

    @Override
    public void run() {
        // The general callback always runs first; the second-pay callback follows only for a
        // nonzero result when the attribute is 1.
        if (this.payManager.payCallback != null)
            this.payManager.payCallback.onPayFinish(this.payParams);
        if (this.payManager.isSecondPayOpened())
            if ((this.payParams.getPayResult() != 0) && (this.payParams.getPayAttribute() == 1))
                this.payManager.paySecondCallback.onPay(this.payParams);
    }
}
