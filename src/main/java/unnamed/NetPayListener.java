package unnamed;

import com.libPay.BasePayAgent;

/**
 * Sends a second payment through the PAY_TYPE_NetPay agent; the request is silently
 * dropped if that agent is missing or not initialized.
 */
class NetPayListener implements PayManager.PaySecondListener {
    final PayManager manager;

    NetPayListener(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void onPay(PayParams payParams) {
        BasePayAgent basePayAgent = manager.getPayAgent(PayConstants.PAY_TYPE_NetPay);
        if (basePayAgent != null && basePayAgent.isInited()) {
            basePayAgent.pay(manager.activity, payParams);
        }
    }
}
