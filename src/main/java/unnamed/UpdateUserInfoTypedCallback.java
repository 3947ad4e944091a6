/*
 * Callback that UpdateUserInfoWithTypeTask uses for any nonzero update type; like the untyped one,
 * it sends the flattened result and agent type to the native update handler.
 */
package unnamed;

import com.libSocial.SocialManagerNative;

import java.util.HashMap;

class UpdateUserInfoTypedCallback implements ResultCallback {
    final UpdateUserInfoWithTypeTask task;

    UpdateUserInfoTypedCallback(UpdateUserInfoWithTypeTask task) {
        this.task = task;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> map = new HashMap<String, String>();
        result.getHashMap(map);
        SocialManagerNative.nativeOnUpdateUserInfoFinish(this.task.agentType, map);
    }
}
