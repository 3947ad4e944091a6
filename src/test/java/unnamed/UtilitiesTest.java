/*
 * Tests for small helpers: HTTP get and post against a local server, MD5 hex, an XML map round
 * trip, bitmap compression under 32 KB, HTML script injection, an aspect ratio and a countdown
 * timer on its own looper. The HTTP test reuses StartupStatsTest's URL handler to send
 * "web.example" to a local server. That server echoes the method and request body, then a line
 * holding a CJK character, so UTF-8 is checked both ways.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void httpGetAndPostReturnTheBodyOrEmpty() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                body.transferTo(in);
            }
            String path = exchange.getRequestURI().getPath();
            // The answer is "METHOD body\n完", e.g. "POST a=中&b=2\n完" for the form post.
            byte[] answer = (exchange.getRequestMethod() + " " + in.toString(StandardCharsets.UTF_8) + "\n完").getBytes(StandardCharsets.UTF_8);
            // a cut answer promises more than it sends, then the connection ends
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, answer.length + (path.equals("/cut") ? 10 : 0));
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
                out.flush();
            }
        });
        server.start();
        StartupStatsTest.pointHostsAtLocalServer();
        System.setProperty("startup.port", String.valueOf(server.getAddress().getPort()));
        try {
            // Android's own client sends a GET that asks for output as a POST
            String base = "http://web.example";
            assertEquals("GET \n完", HttpUtil.get(base + "/page"));
            // post's result ends with an extra newline that get's lacks, so the two read the
            // answer differently.
            assertEquals("POST a=中&b=2\n完\n", HttpUtil.post(base + "/form", "a=中&b=2"));
            // A 404 and a cut answer both give an empty string from get and from post.
            assertEquals("", HttpUtil.get(base + "/missing"));
            assertEquals("", HttpUtil.post(base + "/missing", "a=1"));
            assertEquals("", HttpUtil.get(base + "/cut"));
            assertEquals("", HttpUtil.post(base + "/cut", "a=1"));
        } finally {
            System.clearProperty("startup.port");
            server.stop(0);
        }
    }

    @Test
    public void md5GivesLowercaseHexOrNullForAnUnknownCharset() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.MD5Encode("abc", null));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.MD5Encode("abc", "UTF-8"));
        // An unknown charset name gives null instead of an exception.
        assertNull(Md5Util.MD5Encode("abc", "no-such-charset"));
    }

    @Test
    public void xmlRoundTripAndBitmaps() {
        Map<String, String> map = new HashMap<>();
        map.put("appid", "wx1");
        map.put("sign", "A9");
        assertEquals(map, BitmapXmlUtils.decodeXml(BitmapXmlUtils.toXml(map)));

        Bitmap big = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // The varied colours keep the 400×400 bitmap's encoding above 32 KB, so
                // bmpCompress has to shrink it.
                big.setPixel(x, y, Color.rgb(x * 31 % 256, y * 17 % 256, (x * y) % 256));
            }
        }
        assertTrue(BitmapXmlUtils.bmpToByteArray(big, false).length > 32 * 1024);
        Bitmap small = BitmapXmlUtils.bmpCompress(big);
        assertTrue(BitmapXmlUtils.bmpToByteArray(small, true).length <= 32 * 1024);
        // bmpToByteArray with true recycled the compressed bitmap, while false left the original
        // alone.
        assertTrue(small.isRecycled());
        assertFalse(big.isRecycled());
    }

    @Test
    public void htmlInjectorPutsTheScriptIntoThePage() {
        assertEquals("<html><body><p>x</p><script type=\"text/javascript\">go()</script></body></html>",
                HtmlInjector.injectScriptContentIntoHtml("<html><body><p>x</p></body></html>", "go()"));
    }

    @Test
    public void aspectRatioIsCappedAtOneAndZeroForAZeroSide() {
        AspectRatioCalculator calculator = new AspectRatioCalculator();
        // 1080/1920 gives 0.5625; 1920/1080 is above one and is capped to 1; a zero side gives 0.
        assertEquals(0.5625f, calculator.ratio(1080, 1920), 1e-6);
        assertEquals(1f, calculator.ratio(1920, 1080), 1e-6);
        assertEquals(0f, calculator.ratio(0, 1080), 1e-6);
    }

    @Test
    public void countdownTicksItsTotalThenStopsAndAStopEndsItEarly() {
        CountdownTimer timer = new CountdownTimer(3, 40);
        timer.start();
        // The timer ticks on its own looper, driven here through that looper's shadow.
        ShadowLooper looper = Shadows.shadowOf(timer.looper);
        for (int tick = 1; tick <= 3; tick++) {
            // Each tick lands exactly at 40 ms: at 39 ms the count has not moved, one more
            // millisecond adds one.
            looper.idleFor(Duration.ofMillis(39));
            assertEquals(tick - 1, timer.count);
            looper.idleFor(Duration.ofMillis(1));
            assertEquals(tick, timer.count);
        }
        // One interval after the third tick the timer stops and its count goes back to 0.
        looper.idleFor(Duration.ofMillis(40));
        assertFalse(timer.running);
        assertEquals(0, timer.count);

        CountdownTimer stopped = new CountdownTimer(1000, 20);
        stopped.start();
        ShadowLooper other = Shadows.shadowOf(stopped.looper);
        other.idleFor(Duration.ofMillis(40));
        // Two intervals of 20 ms give two ticks before the stop.
        assertEquals(2, stopped.count);
        stopped.stop();
        // The next interval after stop() ends the timer, also leaving its count at 0.
        other.idleFor(Duration.ofMillis(20));
        assertFalse(stopped.running);
        assertEquals(0, stopped.count);
    }
}
