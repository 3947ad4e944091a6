/*
 * Callback for an app-event report upload that writes one info log under the CommonReport tag on
 * success and silently ignores failures.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.utils.LogUtil;

final class AppEventReportCallback extends ReportCallback {
    final CommonReport owner;

    AppEventReportCallback(CommonReport owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.i(CommonReport.TAG, "report success");
    }

    @Override
    public final void onFailed(String errorMsg) {
    }
}
