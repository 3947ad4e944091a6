/*
 * Runnable that asks the SocialManager singleton's agent of the given type to open its
 * application; the base agent does nothing, and a missing agent is skipped.
 */
package unnamed;

import com.libSocial.SocialManager;

public class OpenApplicationTask implements Runnable {
    final SocialManager manager;
    final int agentType;

    public OpenApplicationTask(SocialManager manager, int agentType) {
        this.manager = manager;
        this.agentType = agentType;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentType);
        if (agent != null)
            agent.openApplication();
    }
}
