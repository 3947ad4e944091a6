/*
 * Callback for LoginWithTypeTask that flattens the result into a map and reports it, with the
 * task's agent type, to the native login-result handler.
 */
package unnamed;

import com.libSocial.SocialManagerNative;

import java.util.HashMap;

class LoginWithTypeCallback implements ResultCallback {
    final LoginWithTypeTask task;

    LoginWithTypeCallback(LoginWithTypeTask task) {
        this.task = task;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> map = new HashMap<String, String>();
        result.getHashMap(map);
        SocialManagerNative.nativeOnLoginResult(this.task.agentType, map);
    }
}
