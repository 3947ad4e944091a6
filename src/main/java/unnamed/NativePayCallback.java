package unnamed;

import com.libPay.BasePayAgent;
import com.libPay.PayManagerNative;

public final class NativePayCallback implements PayManager.PayCallback {
    @Override
    public void onInitPayAgentFinish(BasePayAgent payAgent) {
        // Fee info goes to native code only when the agent reports it; a null string is skipped.
        String feeInfoString = payAgent.getFeeInfoString();
        if (feeInfoString != null)
            PayManagerNative.nativeInsertFeeInfo(payAgent.getPayType(), feeInfoString);
        if (PayManagerNative.sResultCallback != null)
            PayManagerNative.sResultCallback.onInitPayAgentFinish(payAgent);
    }

    @Override
    public void onPayFinish(PayParams payParams) {
        // Native code is told before the optional Java result callback runs.
        PayManagerNative.nativeOnPayFinish(PayParams.PayParams2HashMap(payParams));
        if (PayManagerNative.sResultCallback != null)
            PayManagerNative.sResultCallback.onPayFinish(payParams);
    }
}
