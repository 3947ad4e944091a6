/*
 * Tests for the launch statistics poster, the retrying connect task and the splash config fetcher,
 * with every http or https request to a host ending ".example" sent to a local HttpServer. The
 * server records each request as "METHOD uri" in hits and answers with the next status queued in
 * codes, or 200 once the queue is empty, plus a fixed JSON body. Requests made on other threads
 * are waited for with awaitHits. setUp also sets StatsPoster's private static reportedLevel to -2,
 * so earlier tests' reports don't carry over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.okhttp.HttpHandler;
import com.libVigame.VigameStartActivity;
import com.libVigame.VigameUmengTJ;
import com.qq.gdt.action.GDTAction;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stats and splash config hosts (*.example) are pointed at a server on 127.0.0.1, reached
 * through Android's own HTTP client.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupStatsTest {
    HttpServer server;
    /**
     * A copy-on-write list because the server's handler thread appends while the test thread
     * reads.
     */
    final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Statuses to answer, in order; poll() gives null on an empty queue, which becomes 200.
     */
    final ArrayDeque<Integer> codes = new ArrayDeque<>();

    /**
     * URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error on a
     * second call, so a system property marks it done and the method is synchronized;
     * UtilitiesTest calls it as well.
     */
    static synchronized void pointHostsAtLocalServer() throws IOException {
        if (System.getProperty("startup.hosts") != null) {
            return;
        }
        System.setProperty("startup.hosts", "set");
        final URL defaultHttps = new URL("https://localhost/");
        final URL defaultHttp = new URL("http://localhost/");
        // Returning null for non-http protocols leaves the JVM's default handlers; for http and
        // https the handler reads the port at each connection, so it follows whichever server the
        // current test started.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.startsWith("http") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                String port = System.getProperty("startup.port");
                // With no port set, as after tearDown, or with any other host, the request goes to
                // the default handler below.
                if (port != null && u.getHost().endsWith(".example")) {
                    return new URL(null, "http://127.0.0.1:" + port + u.getFile(), new HttpHandler()).openConnection();
                }
                // The context URLs were made before the factory was installed, so parsing against
                // one reuses its default handler instead of calling back into this handler
                // endlessly.
                return new URL("http".equals(protocol) ? defaultHttp : defaultHttps, u.toExternalForm()).openConnection();
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        pointHostsAtLocalServer();
        // Port 0 lets the system pick a free port, read back below for the handler.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            Integer code = codes.poll();
            // The body has a line break inside; splashConfigStoredOnlyOn200 expects {"splash":1},
            // so the break does not survive into the stored config.
            byte[] body = "{\"splash\":\n1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code == null ? 200 : code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("startup.port", String.valueOf(server.getAddress().getPort()));
        Field level = StatsPoster.class.getDeclaredField("reportedLevel");
        level.setAccessible(true);
        // reportedLevel is static and outlives a test, so it is reset before each one.
        level.set(null, -2);
    }

    @After
    public void tearDown() {
        System.clearProperty("startup.port");
        server.stop(0);
    }

    void awaitHits(int n) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, then waits 100 ms more so an extra,
        // unexpected request is also counted and fails the exact comparison.
        for (int i = 0; i < 100 && hits.size() < n; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        assertEquals(n, hits.size());
    }

    static String query(String hit) {
        // Takes everything after "value=" (6 characters) and Base64-decodes it, so value must be
        // the last query parameter.
        String value = hit.substring(hit.indexOf("value=") + 6);
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    @Test
    public void reportsLaunchOnceThenLevelsUpwardOnly() throws Exception {
        StatsPoster.report(StatsPoster.TYPE_LAUNCH);
        // A second launch report adds no request: awaitHits(1) would fail on two hits.
        StatsPoster.report(StatsPoster.TYPE_LAUNCH);
        awaitHits(1);
        assertTrue(hits.get(0).startsWith("GET /admsg/postpoint/v1?value="));
        assertTrue(query(hits.get(0)).startsWith("pid=p2001&lsn="));
        assertTrue(query(hits.get(0)).endsWith("&postType=1"));
        StatsPoster.report(StatsPoster.TYPE_SPLASH_SHOWN);
        // Of these three reports only one reaches the server, to postconver with postType=2.
        StatsPoster.report(StatsPoster.TYPE_MAIN_ACTIVITY);
        StatsPoster.report(StatsPoster.TYPE_SPLASH_SHOWN);
        awaitHits(2);
        assertTrue(hits.get(1).startsWith("GET /admsg/postconver/v1?value="));
        assertTrue(query(hits.get(1)).contains("&postType=2&times="));
    }

    @Test
    public void loaderReportsLaunchAndFetchesSplashConfig() throws Exception {
        // a cold start: no stats agent yet until the application's start
        Field agents = VigameUmengTJ.class.getDeclaredField("agents");
        // Emptying the static agents list makes this run look like a cold start;
        // applicationOnCreate then sets the agent up again.
        agents.setAccessible(true);
        ((List<?>) agents.get(null)).clear();
        VigameUmengTJ.applicationOnCreate(RuntimeEnvironment.getApplication());
        // GDTAction.records collects event names; clearing it leaves only this start's events.
        GDTAction.records.clear();
        Robolectric.buildActivity(VigameStartActivity.class).setup();
        awaitHits(2);
        // hits.toString() is the failure message, listing every request received.
        assertTrue(hits.toString(), hits.stream().anyMatch(h -> h.startsWith("GET /admsg/postpoint/v1?value=")));
        assertTrue(hits.toString(), hits.stream().anyMatch(h -> h.startsWith("POST /splash/v1?")));
        // The event may be recorded later than the requests, so it is polled on its own for up to
        // about two seconds.
        for (int i = 0; i < 100 && GDTAction.records.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("[ad_splash_cfg_get_new]", GDTAction.records.toString());
    }

    @Test
    public void retryStopsAtFirst200AndGivesUpAfterThree() throws Exception {
        String url = "https://data.example/admsg/postconver/v1?value=x";
        codes.add(500);
        // run() is called on the test thread, and the handler records a hit before answering, so
        // the count is exact without waiting: a 500 then the default 200 gives two requests.
        new RetryConnectTask(url).run();
        assertEquals(2, hits.size());
        hits.clear();
        codes.add(500);
        codes.add(404);
        codes.add(503);
        codes.add(200);
        // With 500, 404 and 503 queued only three requests are made, so the 200 after them is
        // never served.
        new RetryConnectTask(url).run();
        assertEquals(3, hits.size());
    }

    @Test
    public void splashConfigStoredOnlyOn200() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("vigame_adCfg", Context.MODE_PRIVATE);
        GDTAction.records.clear();
        new SplashConfigFetcher(RuntimeEnvironment.getApplication()).run();
        // The query is the Base64 of "appid=a1001&pid=p2001", with no parameter name.
        String expected = "POST /splash/v1?" + Base64.getEncoder().encodeToString("appid=a1001&pid=p2001".getBytes());
        assertEquals(expected, hits.get(0));
        assertEquals("{\"splash\":1}", prefs.getString("config", null));
        codes.add(500);
        // commit() writes synchronously, so "old" is in place before the fetcher runs.
        prefs.edit().putString("config", "old").commit();
        new SplashConfigFetcher(RuntimeEnvironment.getApplication()).run();
        assertEquals("old", prefs.getString("config", null));
        // Two fetches leave one event, so the fetch that got a 500 recorded none.
        assertEquals("[ad_splash_cfg_get_new]", GDTAction.records.toString());
    }
}
