/*
 * Receives ad results from ADManager and passes them to the Unity activity. It only logs status
 * changes and coin requests, reports each open result as success or failure with the position
 * name, and forwards clicks.
 */
package unnamed;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.libVigame.VigameLog;
import com.vigame.unitybridge.UniWbActivity;

public class AdWatchCallback implements ADManager.AdParamCallback {

    final UniWbActivity activity;

    public AdWatchCallback(UniWbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(ADParam param, int status) {
        VigameLog.d("wb.Unity", "onStatusChanged");
    }

    @Override
    public void onRequestAddGameCoin(ADParam param, int type, int num, String reason) {
        VigameLog.d("wb.Unity", "onRequestAddGameCoin");
    }

    @Override
    public void onOpenResult(ADParam param, int result) {
        VigameLog.d("wb.Unity", "onOpenResult:" + result);
        // A successful open counts as a watched ad; any other code is reported as failure.
        if (result == ADParam.ADOpenResult_Success) {
            activity.AdResultCallUnity(true, param.getPositionName());
            VigameLog.d("wb.Unity", UniWbActivity.getAdName() + " is watch successed!");
        } else {
            activity.AdResultCallUnity(false, param.getPositionName());
            VigameLog.d("wb.Unity", UniWbActivity.getAdName() + " is watch failed!");
        }
    }

    @Override
    public void onClicked(ADParam param) {
        // Passes the activity along with the position name, so the click is tied to this
        // callback's activity.
        UniWbActivity.notifyAdClicked(activity, param.getPositionName());
        VigameLog.d("wb.Unity", "onClicked " + param.getPositionName());
    }

}
