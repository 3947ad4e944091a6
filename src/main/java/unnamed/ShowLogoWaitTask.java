/*
 * Runnable that asks the logo-wait listener, if one is registered, to add a wait screen keyed by
 * the agent's pay type as a decimal string; RemoveLogoWaitTask is its counterpart.
 */
package unnamed;

import com.libPay.BasePayAgent;

class ShowLogoWaitTask implements Runnable {
    final PayManager manager;
    final BasePayAgent agent;

    ShowLogoWaitTask(PayManager payManager, BasePayAgent basePayAgent) {
        manager = payManager;
        agent = basePayAgent;
    }

    @Override
    public void run() {
        if (manager.logoWaitListener != null) {
            manager.logoWaitListener.onRequestAddLogoWait("" + agent.getPayType());
        }
    }
}
