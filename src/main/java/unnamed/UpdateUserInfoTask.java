/*
 * Runnable that updates user info through the agent of the given type and hands the outcome to a
 * callback supplied by the caller.
 */
package unnamed;

import com.libSocial.SocialManager;

public class UpdateUserInfoTask implements Runnable {
    final SocialManager manager;
    final int agentType;
    final ResultCallback callback;

    public UpdateUserInfoTask(SocialManager manager, int agentType, ResultCallback callback) {
        this.manager = manager;
        this.agentType = agentType;
        this.callback = callback;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentType);
        // When no agent matches, the callback still fires, with a null result.
        if (agent != null)
            agent.updateUserInfo(this.callback);
        else
            this.callback.onResult(null);
    }
}
