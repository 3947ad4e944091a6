/*
 * Callback for uploading one stored ReportData record, which on success deletes that record from
 * the local report table by category and key and may then call reportPending.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.db.DbHelper;
import com.mintegral.msdk.base.db.ReportDataDao;
import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.controller.SdkController;
import com.mintegral.msdk.base.entity.ReportData;
import com.mintegral.msdk.base.utils.LogUtil;

final class StoredByCategoryReportCallback extends ReportCallback {
    final CommonReport owner;
    final ReportData data;
    /**
     * Unboxed in onSuccess, so it must not be null; false skips the count check.
     */
    final Boolean checkPending;

    StoredByCategoryReportCallback(CommonReport owner, ReportData data, Boolean checkPending) {
        this.owner = owner;
        this.data = data;
        this.checkPending = checkPending;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.i(CommonReport.TAG, "report success");
        // Deletion matches both category and key, so rows with the same key under another category
        // are kept; a failed upload deletes nothing.
        ReportDataDao.getInstance(DbHelper.getInstance(this.owner.context)).deleteByKeys(this.data.getCategory(), this.data.getKey());
        // too many stored records left: trigger another upload
        if (this.checkPending && ReportDataDao.getInstance(DbHelper.getInstance(this.owner.context)).getCount() > 20) {
            // The check is strict: 20 remaining rows trigger nothing, while 21 trigger one
            // reportPending call.
            SdkController.getInstance().reportPending();
        }
    }

    @Override
    public final void onFailed(String errorMsg) {
    }
}
