/*
 * Callback for a per-unit report that, on success, clears the stored rows for the report's unit
 * through UnitReportDao; failure leaves them in place.
 */
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.db.DbHelper;
import com.mintegral.msdk.base.db.UnitReportDao;
import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.entity.ReportData;
import com.mintegral.msdk.base.utils.LogUtil;

final class UnitReportCallback extends ReportCallback {
    final CommonReport owner;
    final ReportData data;

    UnitReportCallback(CommonReport owner, ReportData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onSuccess(String result) {
        LogUtil.i(CommonReport.TAG, "report success");
        try {
            // A null data skips deletion, and any exception from the database is caught and
            // printed so it never escapes the callback.
            if (this.data != null) {
                int unitId = this.data.getUnitId();
                // The int unit id is passed as its decimal string, so unit 1234 is deleted with
                // the key "1234".
                UnitReportDao.getInstance(DbHelper.getInstance(this.owner.context)).deleteByUnitId(String.valueOf(unitId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailed(String errorMsg) {
    }
}
