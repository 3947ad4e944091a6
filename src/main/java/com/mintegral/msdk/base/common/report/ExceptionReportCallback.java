/*
 * Callback for uploading an exception report backed by a file, which removes that file once the
 * upload succeeds.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.utils.LogUtil;

import java.io.File;

final class ExceptionReportCallback extends ReportCallback {
    final CommonReport owner;
    final File file;

    ExceptionReportCallback(CommonReport owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.i(CommonReport.TAG, "report success exception");
        // The file may be null when the report had no backing file; on failure the file stays on
        // disk, and the result of delete is not checked.
        if (this.file != null) {
            this.file.delete();
        }
    }

    @Override
    public final void onFailed(String errorMsg) {
        LogUtil.i(CommonReport.TAG, "report failed exception");
    }
}
