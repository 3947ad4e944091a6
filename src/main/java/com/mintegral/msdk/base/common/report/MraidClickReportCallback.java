/*
 * Callback for an MRAID click report upload; success and failure each only write a debug log with
 * an empty tag, leaving no stored state to clean up.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.utils.LogUtil;

final class MraidClickReportCallback extends ReportCallback {
    final CommonReport owner;

    MraidClickReportCallback(CommonReport owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.d("", "MraidClic REPORT SUCCESS");
    }

    @Override
    public final void onFailed(String errorMsg) {
        LogUtil.d("", "MraidClic REPORT FAILED");
    }
}
