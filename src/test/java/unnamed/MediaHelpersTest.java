/*
 * Tests the player helpers built on ExoPlayer: two renderer factories and the local-file, caching
 * and combined data sources. types turns renderer arrays into track types (in ExoPlayer's
 * constants 2 is video, 1 audio, 3 text and 4 metadata), so factory output is compared by order.
 * read opens a source, checks the length open reports, drains it in 64-byte reads and closes it.
 * bytes gives a counting pattern, so any slice of a file or response is checked by value. The
 * caching test serves fixed 300-byte bodies from a JDK HttpServer on a free local port and logs
 * each request path.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource.FileDataSourceException;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaHelpersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    private static int[] types(Renderer[] renderers) {
        int[] types = new int[renderers.length];
        for (int i = 0; i < renderers.length; i++) {
            types[i] = renderers[i].getTrackType();
        }
        return types;
    }

    private static Renderer[] create(RenderersFactory factory) {
        // All six arguments are null, so no handler, listeners or DRM are given; that is enough to
        // see which renderers are built and in what order.
        return factory.createRenderers(null, null, null, null, null, null);
    }

    @Test
    public void extensionFactoryReplacesOnlyTheVideoRenderer() {
        Renderer[] plain = create(new ExtensionRenderersFactory(context, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER, false));
        // Without the extension flag the order is video, audio, text, metadata.
        assertArrayEquals(new int[] {2, 1, 3, 4}, types(plain));

        Renderer[] ext = create(new ExtensionRenderersFactory(context, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER, true));
        // With the flag the video renderer moves from first to last, and its codec selector must
        // be a CodecSelector.
        assertArrayEquals(new int[] {1, 3, 4, 2}, types(ext));
        assertTrue(((MediaCodecVideoRenderer) ext[3]).mediaCodecSelector instanceof CodecSelector);
    }

    @Test
    public void audioSinkFactoryPutsTheSinkInPlaceOfAudio() {
        AudioSink sink = new AudioSink() {};
        // Index 1, where audio sits in the default order, must hold an AudioSinkRenderer using
        // this very sink, while video stays at 0.
        Renderer[] renderers = create(new AudioSinkRenderersFactory(sink, new DefaultRenderersFactory(context, null, 0)));
        assertArrayEquals(new int[] {2, 1, 3, 4}, types(renderers));
        assertTrue(renderers[0] instanceof MediaCodecVideoRenderer);
        assertSame(sink, ((AudioSinkRenderer) renderers[1]).audioSink);
    }

    private static byte[] read(DataSource source, DataSpec spec, long expectedLength) throws IOException {
        assertEquals(expectedLength, source.open(spec));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64];
        // -1 is ExoPlayer's end-of-input result; any other count, 0 included, is appended and
        // reading goes on.
        for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
            out.write(buffer, 0, n);
        }
        source.close();
        return out.toByteArray();
    }

    private static byte[] bytes(int from, int to) {
        byte[] data = new byte[to - from];
        for (int i = 0; i < data.length; i++) {
            // Values wrap past 127, e.g. from 990 the first byte is (byte) 990 = -34, so a slice
            // taken from the wrong place fails unless it is off by a multiple of 256.
            data[i] = (byte) (from + i);
        }
        return data;
    }

    @Test
    public void localFileReadsFromOffsetPlusPosition() throws IOException {
        File file = tmp.newFile();
        Files.write(file.toPath(), bytes(0, 1000));
        Uri uri = Uri.fromFile(file);
        List<String> events = new ArrayList<>();
        LocalFileDataSource listened = new LocalFileDataSource(new TransferListener<LocalFileDataSource>() {
            public void onTransferStart(LocalFileDataSource s, DataSpec spec) { events.add("start"); }
            public void onBytesTransferred(LocalFileDataSource s, int n) { events.add("" + n); }
            public void onTransferEnd(LocalFileDataSource s) { events.add("end"); }
        });
        // Position 990 with length -1 leaves 1000 - 990 = 10 bytes, which fit in one 64-byte read,
        // so the listener sees start, one transfer of 10 and end.
        assertArrayEquals(bytes(990, 1000), read(listened, new DataSpec(uri, 990, -1), 10));
        assertEquals(Arrays.asList("start", "10", "end"), events);

        // This factory adds 100 to every position it is asked for.
        DataSource offset = new LocalFileDataSourceFactory(100).createDataSource();
        // Position 200 plus offset 100 starts at byte 300, and length 50 stops before byte 350.
        assertArrayEquals(bytes(300, 350), read(offset, new DataSpec(uri, 200, 50), 50));
        // Length -1 reads to the end: 1000 - 300 = 700 bytes, which open must report.
        assertArrayEquals(bytes(300, 1000), read(offset, new DataSpec(uri, 200, -1), 700));
        try {
            // 950 + 100 = 1050 is past the 1000-byte file, so open itself must fail with
            // FileDataSourceException.
            offset.open(new DataSpec(uri, 950, -1));
            fail();
        } catch (FileDataSourceException expected) {
        }
    }

    @Test
    public void cacheServesRepeatsFromItsCopyWithinTheLimit() throws Exception {
        List<String> hits = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port; the handler logs each path it serves.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.add(ex.getRequestURI().getPath());
            byte[] body = bytes(0, 300);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            File dir = tmp.newFolder();
            // The cache folder is capped at 500 bytes, less than the two 300-byte bodies together.
            CacheDataSourceFactory factory = new CacheDataSourceFactory(dir.getPath(), 500);
            for (String path : new String[] {"/a", "/a", "/b", "/b"}) {
                assertArrayEquals(bytes(0, 300), read(factory.createDataSource(), new DataSpec(Uri.parse(base + path), 0, -1), 300));
            }
            // The second /a is served from the copy, but /b goes to the server both times and the
            // folder keeps one entry, as expected when the cap cannot hold both bodies.
            assertEquals(Arrays.asList("/a", "/b", "/b"), hits);
            assertEquals(1, dir.list().length);

            File file = tmp.newFile();
            Files.write(file.toPath(), bytes(0, 100));
            DataSpec fileSpec = new DataSpec(Uri.fromFile(file), 0, -1);
            // Expected to cache into a media folder under the app cache dir with a 1000-byte cap,
            // and to read file URIs as well as HTTP.
            DataSource caching = new DataSourceFactory(1000, context).createDataSource();
            assertArrayEquals(bytes(0, 100), read(caching, fileSpec, 100));
            file.delete();
            // The file has been deleted, so this second read can only come from the cached copy.
            assertArrayEquals(bytes(0, 100), read(caching, fileSpec, 100));
            // Position 10 and length 10 over HTTP give bytes 10 to 19 of the 300-byte body.
            assertArrayEquals(bytes(10, 20), read(caching, new DataSpec(Uri.parse(base + "/c"), 10, 10), 10));
            assertEquals(1, new File(context.getCacheDir(), "media").list().length);
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop(0);
        }
    }
}
