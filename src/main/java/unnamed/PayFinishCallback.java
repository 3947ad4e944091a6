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
        // Maps results 0, 1 and 2 to the strings "1", "2" and "3" for Unity.
        switch (params.getPayResult()) {
            case 0:
                activity.PayResultCallUnity("1", payId);
                break;
            case 1:
                activity.PayResultCallUnity("2", payId);
                break;
            case 2:
                activity.PayResultCallUnity("3", payId);
                break;
            // Any other result code is dropped and Unity receives no callback.
            default:
                break;
        }
    }

    @Override
    public void onInitPayAgentFinish(BasePayAgent basePayAgent) {

    }
}
