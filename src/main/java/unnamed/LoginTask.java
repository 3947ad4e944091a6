/*
 * Runnable that logs in through the SocialManager singleton's agent of the given type and reports
 * via LoginCallback; when getAgent returns null, nothing happens and no result is sent.
 */
package unnamed;

import com.libSocial.SocialManager;

public class LoginTask implements Runnable {
    final SocialManager manager;
    final int agentType;

    public LoginTask(SocialManager manager, int agentType) {
        this.manager = manager;
        this.agentType = agentType;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentType);
        if (agent != null)
            agent.login(new LoginCallback(this));
    }
}
