/*
 * Callback for the PB report that logs the raw server response on success and the error message on
 * failure, both under the CommonReport tag, without touching stored data.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.utils.LogUtil;

final class PBReportCallback extends ReportCallback {
    final CommonReport owner;

    PBReportCallback(CommonReport owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.i(CommonReport.TAG, "reportPB success data:" + result);
    }

    @Override
    public final void onFailed(String errorMsg) {
        LogUtil.i(CommonReport.TAG, "reportPB onFailed msg:" + errorMsg);
    }
}
