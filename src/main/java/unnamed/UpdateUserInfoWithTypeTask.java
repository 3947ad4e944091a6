/*
 * Runnable that updates user info on the agent of the given type; both overloads report to the
 * native update handler.
 */
package unnamed;

import com.libSocial.SocialManager;

public class UpdateUserInfoWithTypeTask implements Runnable {
    final SocialManager manager;
    final int agentType;
    final int updateType;

    public UpdateUserInfoWithTypeTask(SocialManager manager, int agentType, int updateType) {
        this.manager = manager;
        this.agentType = agentType;
        this.updateType = updateType;
    }

    @Override
    public void run() {
        BaseSocialAgent agent = SocialManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            // Type 0 selects the one-argument update; any other value, e.g. 2, is passed through
            // to the typed overload.
            if (this.updateType == 0) {
                agent.updateUserInfo(new UpdateUserInfoCallback(this));
            } else {
                agent.updateUserInfo(new UpdateUserInfoTypedCallback(this), this.updateType);
            }
        }
    }
}
