/*
 * Runnable that looks up the agent named by the "platform" parameter and starts an invite on it,
 * with the outcome routed to InviteCallback.
 */
package unnamed;

import com.libSocial.SocialManager;

import java.util.HashMap;

public class InviteTask implements Runnable {
    final SocialManager manager;
    final HashMap<String, String> params;

    public InviteTask(SocialManager manager, HashMap<String, String> params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public void run() {
        // Without params or a "platform" entry nothing happens; its value must be a decimal
        // integer or parseInt throws.
        if ((this.params != null) && (this.params.get("platform") != null)) {
            SocialManager manager = SocialManager.getInstance();
            BaseSocialAgent socialAgent = manager.getAgent(Integer.parseInt(this.params.get("platform")));
            if (socialAgent != null)
                socialAgent.invite(this.params, new InviteCallback(this));
        }
    }
}
