package com.mintegral.msdk.base.controller;

import android.content.Context;

import com.mintegral.msdk.base.common.report.CommonReport;
import com.mintegral.msdk.base.db.DbHelper;
import com.mintegral.msdk.base.db.ReportDataDao;
import com.mintegral.msdk.base.entity.ReportData;

/**
 * Stand-in for the ad SDK's controller: AdSdkInitializer hands it the application context, and
 * reportPending sends the stored report records again.
 */
public class SdkController {
    private static final SdkController INSTANCE = new SdkController();
    private Context context;

    public static SdkController getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Each record sent is deleted by its callback on success; the pending check stays off here. */
    public void reportPending() {
        if (context == null) {
            return;
        }
        CommonReport report = new CommonReport(context);
        for (ReportData data : ReportDataDao.getInstance(DbHelper.getInstance(context)).getAll()) {
            report.reportStored(data, false);
        }
    }
}
