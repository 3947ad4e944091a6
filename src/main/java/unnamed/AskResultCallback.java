/*
 * Callback that flattens a social result into a string map and forwards it to the native
 * ask-result handler.
 */
package unnamed;

import com.libSocial.SocialManager;
import com.libSocial.SocialManagerNative;

import java.util.HashMap;

public class AskResultCallback implements ResultCallback {
    final SocialManager manager;

    public AskResultCallback(SocialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Subclasses of SocialResult may add keys beyond retCode and reason.
        result.getHashMap(map);
        SocialManagerNative.nativeOnAskResult(map);
    }
}
