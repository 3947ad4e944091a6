package unnamed;

import com.libVigame.VigameLog;
import com.vigame.unitybridge.UniWbActivity;

import java.util.HashMap;

/**
 * Turns a platform login result map into a true or false login result for Unity. Only retCode
 * exactly "1" counts as success, and a missing key or any other code reports failure.
 */
public class LoginResultCallback implements SdkPlatform.ResultCallback {

    final UniWbActivity activity;

    public LoginResultCallback(UniWbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(HashMap<String, String> result) {
        VigameLog.d("wb.Unity", result.toString());
        String retCode = result.get("retCode");
        if (retCode != null && retCode.equals("1")) {
            activity.loginResultCallUnity(true);
        } else {
            activity.loginResultCallUnity(false);
        }
    }
}
