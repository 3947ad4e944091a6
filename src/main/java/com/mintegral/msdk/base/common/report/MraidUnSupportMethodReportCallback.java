/*
 * Callback for the MraidUnSupportMethod report upload; both outcomes only write a debug log with
 * an empty tag, and nothing is stored, retried or deleted here.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.utils.LogUtil;

final class MraidUnSupportMethodReportCallback extends ReportCallback {
    final CommonReport owner;

    MraidUnSupportMethodReportCallback(CommonReport owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.d("", "MraidUnSupportMethod REPORT SUCCESS");
    }

    @Override
    public final void onFailed(String errorMsg) {
        LogUtil.d("", "MraidUnSupportMethod REPORT FAILED");
    }
}
