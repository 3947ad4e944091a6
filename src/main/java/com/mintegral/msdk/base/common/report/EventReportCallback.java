/*
 * Callback for a generic event report: a successful upload writes one info log under the
 * CommonReport tag, and a failed one is dropped without any action.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.utils.LogUtil;

final class EventReportCallback extends ReportCallback {
    final CommonReport owner;

    EventReportCallback(CommonReport owner) {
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
