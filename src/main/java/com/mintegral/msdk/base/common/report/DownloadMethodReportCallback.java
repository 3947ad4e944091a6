/*
 * Callback for the download-method report upload; success and failure each only write a debug log
 * with an empty tag, and no stored data is changed or retried.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.utils.LogUtil;

final class DownloadMethodReportCallback extends ReportCallback {
    final CommonReport owner;

    DownloadMethodReportCallback(CommonReport owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.d("", "reportDownloadMethod REPORT SUCCESS");
    }

    @Override
    public final void onFailed(String errorMsg) {
        LogUtil.d("", "reportDownloadMethod REPORT FAILED");
    }
}
