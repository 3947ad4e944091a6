/*
 * Runnable that, when run, appends one agent to the given manager's agent list, so the add happens
 * on whichever thread executes it.
 */
package unnamed;

import com.libSocial.SocialManager;

public class AddAgentTask implements Runnable {
    final SocialManager manager;
    final BaseSocialAgent agent;

    public AddAgentTask(SocialManager manager, BaseSocialAgent agent) {
        this.manager = manager;
        this.agent = agent;
    }

    @Override
    public void run() {
        SocialManager.getAgentList(this.manager).add(this.agent);
    }
}
