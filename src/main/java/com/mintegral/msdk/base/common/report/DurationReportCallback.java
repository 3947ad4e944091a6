/*
 * Callback for duration reports that logs the outcome and, on success, picks its follow-up work
 * from the report key passed in at construction.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.controller.SdkController;
import com.mintegral.msdk.base.utils.LogUtil;

final class DurationReportCallback extends ReportCallback {
    final CommonReport owner;
    final String reportKey;

    DurationReportCallback(CommonReport owner, String reportKey) {
        this.owner = owner;
        this.reportKey = reportKey;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.i(CommonReport.TAG, "report success");
        // Network-time stats trigger nothing further, and any key other than the two duration keys
        // below only logs.
        if (!"net_time_stats".equals(this.reportKey)) {
            if ("click_duration".equals(this.reportKey)) {
                SdkController.getInstance().reportPending();
            } else if ("load_duration".equals(this.reportKey)) {
                // A load_duration success calls reportPending twice in a row, while click_duration
                // calls it once.
                SdkController.getInstance().reportPending();
                SdkController.getInstance().reportPending();
            }
        }
    }

    @Override
    public final void onFailed(String errorMsg) {
        LogUtil.i(CommonReport.TAG, "report success");
    }
}
