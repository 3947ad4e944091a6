package com.mintegral.msdk.base.common.report;

import android.content.Context;

import com.mintegral.msdk.base.common.report.net.ReportCallback;
import com.mintegral.msdk.base.entity.ReportData;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ad SDK's report sender: each report kind is an HTTP POST of its body to
 * reportUrl, sent on the caller's thread, and its callback gets the answer (a non-200 answer or a
 * network error is a failure).
 */
public class CommonReport {
    public static final String TAG = "CommonReport";
    /** The report server; set from the system property mintegral.report.url or by the program. */
    public static String reportUrl = System.getProperty("mintegral.report.url");

    final Context context;

    public CommonReport(Context context) {
        this.context = context;
    }

    public void reportEvent(String data) {
        send(data, new EventReportCallback(this));
    }

    public void reportSsl(String data) {
        send(data, new SslReportCallback(this));
    }

    public void reportException(File file) {
        String data;
        try {
            data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            new ExceptionReportCallback(this, file).onFailed(e.toString());
            return;
        }
        send(data, new ExceptionReportCallback(this, file));
    }

    public void reportDuration(String key, String data) {
        send(data, new DurationReportCallback(this, key));
    }

    public void reportAppEvent(String data) {
        send(data, new AppEventReportCallback(this));
    }

    public void reportPrivateAuthorityStatus(String data) {
        send(data, new PrivateAuthorityReportCallback(this));
    }

    public void reportDownloadMethod(String data) {
        send(data, new DownloadMethodReportCallback(this));
    }

    public void reportMraidUnSupportMethod(String data) {
        send(data, new MraidUnSupportMethodReportCallback(this));
    }

    public void reportMraidClick(String data) {
        send(data, new MraidClickReportCallback(this));
    }

    public void reportOmsdk(String data) {
        send(data, new OmsdkReportCallback(this));
    }

    public void reportStored(ReportData data, Boolean checkPending) {
        send(data.getData(), new StoredReportCallback(this, data, checkPending));
    }

    public void reportStoredByCategory(ReportData data, Boolean checkPending) {
        send(data.getData(), new StoredByCategoryReportCallback(this, data, checkPending));
    }

    public void reportUnit(ReportData data) {
        send(data.getData(), new UnitReportCallback(this, data));
    }

    public void reportPB(String data) {
        send(data, new PBReportCallback(this));
    }

    private void send(String body, ReportCallback callback) {
        String answer;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reportUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                callback.onFailed("HTTP " + code);
                return;
            }
            answer = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            conn.disconnect();
        } catch (IOException e) {
            callback.onFailed(e.toString());
            return;
        }
        callback.onSuccess(answer);
    }
}
