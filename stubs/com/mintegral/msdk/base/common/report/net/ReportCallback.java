package com.mintegral.msdk.base.common.report.net;

/**
 * Stand-in for the ad SDK's report callback: CommonReport hands it the server's answer to a report.
 */
public abstract class ReportCallback {
    public abstract void onSuccess(String result);

    public abstract void onFailed(String errorMsg);
}
