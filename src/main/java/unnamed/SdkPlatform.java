package unnamed;

import com.libSocial.SocialManager;

import java.util.HashMap;
import java.util.List;

/**
 * The game's sign-in platform: the first social agent that SocialManager created. Results are
 * handed on as string maps (retCode, reason, ...).
 */
public class SdkPlatform {

    public interface ResultCallback {
        void onResult(HashMap<String, String> result);
    }

    static BaseSocialAgent getPlatformAgent() {
        List<BaseSocialAgent> agents = SocialManager.getAgentList(SocialManager.getInstance());
        // Only the first agent counts; an empty list means no platform, and callers get null.
        return agents.isEmpty() ? null : agents.get(0);
    }

    /**
     * Logs in with the platform agent; with no agent, or a null result, the map is empty, which
     * the callback reads as failure.
     */
    public static void login(final ResultCallback callback) {
        BaseSocialAgent agent = getPlatformAgent();
        if (agent == null) {
            // With no agent, failure is reported before login returns; otherwise the map comes
            // through SocialManager's callback.
            callback.onResult(new HashMap<String, String>());
            return;
        }
        SocialManager.getInstance().login(agent.getType(), new unnamed.ResultCallback() {
            @Override
            public void onResult(SocialResult result) {
                // getHashMap fills this new map; a null result leaves it empty.
                HashMap<String, String> map = new HashMap<String, String>();
                if (result != null) {
                    result.getHashMap(map);
                }
                callback.onResult(map);
            }
        });
    }

    public static void openMiniProgram(String userName, String path) {
        BaseSocialAgent agent = getPlatformAgent();
        // With no agent, the call is silently dropped.
        if (agent != null) {
            agent.launchMiniProgram(userName, path);
        }
    }
}
