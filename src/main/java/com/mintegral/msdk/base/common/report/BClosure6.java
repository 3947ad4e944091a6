package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.utils.LogUtil;

/**
 * Callback that logs the outcome of the private authority status report, including the error text
 * on failure.
 */
final class BClosure6 extends ReportCallback {
    final CommonReport owner;

    BClosure6(CommonReport owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.d("", "PrivateAuthorityStatus onSuccess ");
    }

    @Override
    public final void onFailed(String errorMsg) {
        LogUtil.d("", "PrivateAuthorityStatus onFailed:" + errorMsg);
    }
}
