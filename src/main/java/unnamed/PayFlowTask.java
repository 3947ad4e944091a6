/*
 * Runnable that carries one payment request through checks in a fixed order: spending limit, price
 * validity, then agent availability and readiness. Each rejection marks the params as failed with
 * a reason and returns them through manager.onPayFinish. Only a ready agent receives pay(), and
 * the agent then reports the result itself.
 */
package unnamed;

import com.libPay.BasePayAgent;

class PayFlowTask implements Runnable {
    final PayManager manager;
    final PayParams payParams;

    PayFlowTask(PayManager payManager, PayParams payParams) {
        manager = payManager;
        this.payParams = payParams;
    }

    @Override
    public void run()
    {
        payParams.setContext(manager.activity);
        int price = payParams.getPayPrice();
        int payType = payParams.getPayType();
        // Stored before any check, so the current pay type reflects this request even if it is
        // rejected.
        manager.setCurrentPayType(payType);
        // This runs before the price check, so a user under an age limit sees the limit dialog
        // even when the price is zero.
        if (manager.payRecord != null && manager.payRecord.isReachLimit(price)) {
            payParams.setPayResult(1);
            payParams.setReason("支付失败！超过支付限额！");
            manager.onPayFinish(payParams);
        } else if (price <= 0) {
            payParams.setPayResult(1);
            payParams.setReason("支付失败！支付金额错误！");
            manager.onPayFinish(payParams);
        } else {
            BasePayAgent basePayAgent = manager.getPayAgent(payType);
            // An agent that reports type 0 counts the same as having no agent.
            if (basePayAgent != null && basePayAgent.getPayType() != 0) {
                payParams.setPayAgent(basePayAgent);
                if (!basePayAgent.isInited()) {
                    // Starts initialization but still fails this request; the user has to retry
                    // once the agent is ready.
                    basePayAgent.init(manager.activity);
                    payParams.setPayResult(1);
                    payParams.setReason("支付失败！尚未初始化完成，请稍后再试！！");
                    manager.onPayFinish(payParams);
                } else {
                    basePayAgent.pay(manager.activity, payParams);
                }
            } else {
                payParams.setPayResult(1);
                payParams.setReason("支付失败！暂时没有可用的计费方式，请稍后再试！");
                manager.onPayFinish(payParams);
            }
        }
    }
}
