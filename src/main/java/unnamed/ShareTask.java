/*
 * Runnable that picks the agent whose type is the integer in the "platform" parameter and starts a
 * share with all parameters, reporting through ShareCallback.
 */
package unnamed;

import com.libSocial.SocialManager;

import java.util.HashMap;

public class ShareTask implements Runnable {
    final SocialManager manager;
    final HashMap<String, String> params;

    public ShareTask(SocialManager manager, HashMap<String, String> params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public void run() {
        // Without params or a "platform" entry nothing happens; a non-numeric value makes parseInt
        // throw.
        if ((this.params != null) && (this.params.get("platform") != null)) {
            SocialManager manager = SocialManager.getInstance();
            BaseSocialAgent socialAgent = manager.getAgent(Integer.parseInt(this.params.get("platform")));
            if (socialAgent != null)
                socialAgent.share(this.params, new ShareCallback(this));
        }
    }
}
