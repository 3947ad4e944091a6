/*
 * Callback for an invite started by InviteTask; it flattens the result into a map and passes it to
 * the native invite-result handler.
 */
package unnamed;

import com.libSocial.SocialManagerNative;

import java.util.HashMap;

class InviteCallback implements ResultCallback {
    final InviteTask task;

    InviteCallback(InviteTask task) {
        this.task = task;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> map = new HashMap<String, String>();
        result.getHashMap(map);
        SocialManagerNative.nativeOnInviteResult(map);
    }
}
