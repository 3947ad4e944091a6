/*
 * Runnable that tells the logo-wait listener, if one is registered, to remove the wait screen for
 * this agent, passing the agent's pay type as a decimal string.
 */
package unnamed;

import com.libPay.BasePayAgent;

class RemoveLogoWaitTask implements Runnable {
    final PayManager manager;
    final BasePayAgent agent;

    RemoveLogoWaitTask(PayManager payManager, BasePayAgent basePayAgent) {
        manager = payManager;
        agent = basePayAgent;
    }

    @Override
    public void run() {
        if (manager.logoWaitListener != null) {
            manager.logoWaitListener.onRequestRemoveLogoWait("" + agent.getPayType());
        }
    }
}
