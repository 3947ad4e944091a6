/*
 * Callback for uploading one stored ReportData record; on success it deletes the record by key
 * alone and, when checkPending is set, may call reportPending.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.db.DbHelper;
import com.mintegral.msdk.base.db.ReportDataDao;
import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.controller.SdkController;
import com.mintegral.msdk.base.entity.ReportData;
import com.mintegral.msdk.base.utils.LogUtil;

final class StoredReportCallback extends ReportCallback {
    final CommonReport owner;
    final ReportData data;
    /**
     * Unboxed in onSuccess, so it must not be null; false skips the count check.
     */
    final Boolean checkPending;

    StoredReportCallback(CommonReport owner, ReportData data, Boolean checkPending) {
        this.owner = owner;
        this.data = data;
        this.checkPending = checkPending;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.i(CommonReport.TAG, "report success");
        // Deletion uses only the key, unlike the category-and-key variant; a failed upload deletes
        // nothing.
        ReportDataDao.getInstance(DbHelper.getInstance(this.owner.context)).deleteByKey(this.data.getKey());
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
