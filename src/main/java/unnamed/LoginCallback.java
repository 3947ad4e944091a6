/*
 * Callback for LoginTask that flattens the login result into a map and passes it, with the task's
 * agent type, to the native login-result handler.
 */
package unnamed;

import com.libSocial.SocialManagerNative;

import java.util.HashMap;

class LoginCallback implements ResultCallback {
    final LoginTask task;

    LoginCallback(LoginTask task) {
        this.task = task;
    }

    @Override
    public void onResult(SocialResult result) {
        HashMap<String, String> map = new HashMap<String, String>();
        result.getHashMap(map);
        SocialManagerNative.nativeOnLoginResult(this.task.agentType, map);
    }
}
