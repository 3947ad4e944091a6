/*
 * Callback for the private-authority status report; success logs a fixed debug line and failure
 * appends the error message to it, with no stored state changed.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.utils.LogUtil;

final class PrivateAuthorityReportCallback extends ReportCallback {
    final CommonReport owner;

    PrivateAuthorityReportCallback(CommonReport owner) {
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
