/*
 * Robolectric tests of CommonReport against a local HttpServer. setUp points the static reportUrl
 * at the server, whose handler keeps each request body in bodies. The tests check stored rows
 * through ReportDataDao and UnitReportDao, file deletion, the bodies sent, and log lines. The
 * traced rule is that a 200 deletes the stored record while a 500 keeps it, and that reportStored
 * with true also resends pending rows.
 */
package com.mintegral.msdk.base.common.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mintegral.msdk.base.controller.SdkController;
import com.mintegral.msdk.base.db.DbHelper;
import com.mintegral.msdk.base.db.ReportDataDao;
import com.mintegral.msdk.base.db.UnitReportDao;
import com.mintegral.msdk.base.entity.ReportData;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MintegralReportTest {
    /**
     * Synchronized because the server's own thread adds bodies while the test thread reads them.
     */
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private Application app;
    private CommonReport report;
    private ReportDataDao stored;

    /** The report server answers 500 to a body starting with "fail", else 200 with "got " + body. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for reportUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/report", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(body);
            byte[] answer = ("got " + body).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(body.startsWith("fail") ? 500 : 200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        CommonReport.reportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
        app = RuntimeEnvironment.getApplication();
        SdkController.getInstance().init(app);
        report = new CommonReport(app);
        stored = ReportDataDao.getInstance(DbHelper.getInstance(app));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void storedRecordIsDeletedOnSuccessAndPendingSentWhenManyLeft() {
        ReportData a = new ReportData("k1", "catA", 1, "a");
        stored.insert(a);
        stored.insert(new ReportData("k1", "catB", 1, "b"));
        // Two rows share key k1 in different categories. The category report deletes one, leaving
        // 1, and the plain report deletes the other.
        report.reportStoredByCategory(a, true);
        assertEquals(1, stored.getCount());
        report.reportStored(a, true);
        assertEquals(0, stored.getCount());

        ReportData failing = new ReportData("k2", "c", 1, "fail");
        stored.insert(failing);
        // The server answers 500 to a body starting with "fail", so this row stays.
        report.reportStored(failing, true);
        assertEquals(1, stored.getCount());

        // 21 pending rows join the failing one. off is deleted on success, but with false nothing
        // pending goes, so 22 rows remain.
        for (int n = 0; n < 21; n++) {
            stored.insert(new ReportData("p" + n, "c", 1, "p" + n));
        }
        ReportData off = new ReportData("k3", "c", 1, "off");
        stored.insert(off);
        report.reportStored(off, false);
        assertEquals(22, stored.getCount());
        ReportData on = new ReportData("k4", "c", 1, "on");
        stored.insert(on);
        report.reportStored(on, true);
        // the 21 pending rows went again and were deleted; the failing one stays
        assertEquals(1, stored.getCount());
        // Bodies: one each for the category report, a, failing, off and on, plus 22 resends (the
        // 21 pending rows and the failing one), 27 in all.
        assertEquals(1 + 1 + 1 + 1 + 1 + 22, bodies.size());
    }

    @Test
    public void unitFileAndDurationReports() throws Exception {
        // Reporting a ReportData with 7 as its third argument clears both unit rows of 7 and
        // leaves the row of 8.
        UnitReportDao units = UnitReportDao.getInstance(DbHelper.getInstance(app));
        units.insert("7", "a");
        units.insert("7", "b");
        units.insert("8", "c");
        report.reportUnit(new ReportData("u", "c", 7, "unit"));
        assertEquals(0, units.getCount("7"));
        assertEquals(1, units.getCount("8"));

        File sent = new File(app.getCacheDir(), "crash1.txt");
        File kept = new File(app.getCacheDir(), "crash2.txt");
        Files.write(sent.toPath(), "boom".getBytes(StandardCharsets.UTF_8));
        Files.write(kept.toPath(), "fail boom".getBytes(StandardCharsets.UTF_8));
        // "fail boom" draws a 500, so that file is kept, while the one answered with 200 is
        // deleted.
        report.reportException(sent);
        report.reportException(kept);
        assertFalse(sent.exists());
        assertTrue(kept.exists());

        // a stored row that keeps failing shows each reportPending
        stored.insert(new ReportData("s", "c", 1, "fail stored"));
        bodies.clear();
        report.reportDuration("net_time_stats", "net");
        report.reportDuration("click_duration", "click");
        report.reportDuration("load_duration", "load");
        report.reportDuration("load_duration", "fail load");
        // Seven bodies come from four reports; the three extra ones are resends of the failing
        // stored row. None falls between net and click, so net_time_stats triggers no resend.
        assertEquals(Arrays.asList("net", "click", "fail stored", "load", "fail stored", "fail stored",
                "fail load"), bodies);
    }

    @Test
    public void loggingCallbacksLogTheirOutcome() {
        // Each reporter first gets a body the server answers with 200, then "fail" for a 500; only
        // logs with the empty tag or CommonReport.TAG are kept.
        List<Consumer<String>> kinds = Arrays.asList(report::reportEvent, report::reportSsl,
                report::reportAppEvent, report::reportPrivateAuthorityStatus, report::reportDownloadMethod,
                report::reportMraidUnSupportMethod, report::reportMraidClick, report::reportOmsdk,
                report::reportPB);
        for (String body : new String[]{"ok", "fail"}) {
            kinds.forEach(kind -> kind.accept(body));
        }
        List<String> logged = ShadowLog.getLogs().stream()
                .filter(log -> log.tag.isEmpty() || log.tag.equals(CommonReport.TAG))
                .map(log -> log.msg).collect(Collectors.toList());
        // 18 calls give 16 lines: reportEvent and reportAppEvent log "report success" on 200 and
        // nothing on 500. The reportPB and PrivateAuthorityStatus failures carry "HTTP 500", and
        // reportPB's success shows the answer "got ok".
        assertEquals(Arrays.asList("report success", "SSL REPORT SUCCESS", "report success",
                "PrivateAuthorityStatus onSuccess ", "reportDownloadMethod REPORT SUCCESS",
                "MraidUnSupportMethod REPORT SUCCESS", "MraidClic REPORT SUCCESS", "OMSDK REPORT SUCCESS",
                "reportPB success data:got ok",
                "SSL REPORT FAILED", "PrivateAuthorityStatus onFailed:HTTP 500",
                "reportDownloadMethod REPORT FAILED", "MraidUnSupportMethod REPORT FAILED",
                "MraidClic REPORT FAILED", "OMSDK REPORT FAILED", "reportPB onFailed msg:HTTP 500"), logged);
    }
}
