/*
 * Runnable that calls the typed login overload on the agent of the given type and does nothing
 * when no agent matches. The base agent's typed login is empty, so only agents that override it
 * respond.
 */
package unnamed;

import com.libSocial.SocialManager;

public class LoginWithTypeTask implements Runnable {
    final SocialManager manager;
    final int agentType;
    final int loginType;

    public LoginWithTypeTask(SocialManager manager, int agentType, int loginType) {
        this.manager = manager;
        this.agentType = agentType;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentType);
        if (agent != null)
            agent.login(this.loginType, new LoginWithTypeCallback(this));
    }
}
