/*
 * Runnable that logs in through the agent of the given type and hands the outcome to a callback
 * supplied by the caller.
 */
package unnamed;

import com.libSocial.SocialManager;

public class LoginWithListenerTask implements Runnable {
    final SocialManager manager;
    final int agentType;
    final ResultCallback callback;

    public LoginWithListenerTask(SocialManager manager, int agentType, ResultCallback callback) {
        this.manager = manager;
        this.agentType = agentType;
        this.callback = callback;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentType);
        // When no agent matches, the callback still fires with a null result, so callers must
        // accept null.
        if (agent != null)
            agent.login(this.callback);
        else
            this.callback.onResult(null);
    }
}
