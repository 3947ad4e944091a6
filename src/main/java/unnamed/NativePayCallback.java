/*
 * Pay callback that forwards agent-init and pay-finish events to the native layer, then to
 * PayManagerNative.sResultCallback if one is set.
 */
package unnamed;

import com.libPay.BasePayAgent;
import com.libPay.PayManagerNative;
import com.libVigame.VigameUmengTJ;

public final class NativePayCallback implements PayManager.PayCallback {
    @Override
    public void onInitPayAgentFinish(BasePayAgent payAgent) {
        String feeInfoString = payAgent.getFeeInfoString();
        // The fee info is inserted only when the agent supplies a non-null string.
        if (feeInfoString != null)
            PayManagerNative.nativeInsertFeeInfo(payAgent.getPayType(), feeInfoString);
        if (PayManagerNative.sResultCallback != null)
            PayManagerNative.sResultCallback.onInitPayAgentFinish(payAgent);
    }

    @Override
    public void onPayFinish(PayParams payParams) {
        PayManagerNative.nativeOnPayFinish(PayParams.PayParams2HashMap(payParams));
        // Only successful payments are reported here, with the price divided by 100; e.g. 600
        // becomes 6.0.
        if (payParams.getPayResult() == PayConstants.PAY_RESULT_SUCCESS)
            VigameUmengTJ.pay(payParams.getPayPrice() / 100.0, payParams.getGiftCoinNum(), payParams.getPayType());
        if (PayManagerNative.sResultCallback != null)
            PayManagerNative.sResultCallback.onPayFinish(payParams);
    }
}
