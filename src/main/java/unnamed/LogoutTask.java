/*
 * Runnable that logs out the SocialManager singleton's agent of the given type; when no agent of
 * that type exists it does nothing.
 */
package unnamed;

import com.libSocial.SocialManager;

public class LogoutTask implements Runnable {
    final SocialManager manager;
    final int agentType;

    public LogoutTask(SocialManager manager, int agentType) {
        this.manager = manager;
        this.agentType = agentType;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentType);
        if (agent != null)
            agent.logout();
    }
}
