/*
 * Callback that UpdateUserInfoWithTypeTask uses for update type 0; it reports the flattened result
 * with the task's agent type to the native update handler.
 */
package unnamed;

import com.libSocial.SocialManagerNative;

import java.util.HashMap;

class UpdateUserInfoCallback implements ResultCallback {
    final UpdateUserInfoWithTypeTask task;

    UpdateUserInfoCallback(UpdateUserInfoWithTypeTask task) {
        this.task = task;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> map = new HashMap<String, String>();
        result.getHashMap(map);
        SocialManagerNative.nativeOnUpdateUserInfoFinish(this.task.agentType, map);
    }
}
