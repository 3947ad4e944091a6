/*
 * Forwards each payment result to Unity as a status string together with the unchanged payment id.
 * The pay agent init event is ignored.
 */
package unnamed;

import com.libPay.BasePayAgent;
import com.vigame.unitybridge.UniWbActivity;

public class PayFinishCallback implements PayManager.PayCallback {

    final UniWbActivity activity;

    public PayFinishCallback(UniWbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayFinish(PayParams params) {
        // 将支付结果码以字符串形式回传给Unity
        int payId = params.getPayId();
        // Maps success, failure and cancel to the strings "1", "2" and "3" for Unity; an error
        // result (negative) is reported as a failure, "2".
        switch (params.getPayResult()) {
            case PayConstants.PAY_RESULT_SUCCESS:
                activity.PayResultCallUnity("1", payId);
                break;
            case PayConstants.PAY_RESULT_FAIL:
                activity.PayResultCallUnity("2", payId);
                break;
            case PayConstants.PAY_RESULT_CANCEL:
                activity.PayResultCallUnity("3", payId);
                break;
            default:
                activity.PayResultCallUnity("2", payId);
                break;
        }
    }

    @Override
    public void onInitPayAgentFinish(BasePayAgent basePayAgent) {

    }
}
