/*
 * Callback for the SSL report upload; success and failure each write one fixed debug line with an
 * empty tag and change no other state.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.utils.LogUtil;

final class SslReportCallback extends ReportCallback {
    final CommonReport owner;

    SslReportCallback(CommonReport owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.d("", "SSL REPORT SUCCESS");
    }

    @Override
    public final void onFailed(String errorMsg) {
        LogUtil.d("", "SSL REPORT FAILED");
    }
}
