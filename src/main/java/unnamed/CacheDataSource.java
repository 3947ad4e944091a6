/*
 * Implements a DataSource that opens a local file or an http(s) URL, or an earlier cached copy of
 * the same URI, and then skips to the requested position. A read that starts at position 0 with
 * unbounded length is also copied to a ".part" file while it is read. When the source is closed,
 * that copy is renamed into the cache only if the whole stream was read and the folder stays
 * within maxSize. The calls must come in the order open, read, close, because the stream, the copy
 * and the counters are all per-open state.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads what a DataSpec names, a local file or an http(s) URL. A whole read from the start is
 * copied into the cache folder and kept there when the folder stays within maxSize; a later read
 * of the same URI comes from that copy.
 */
public class CacheDataSource implements DataSource {
    private final File cacheDir;
    /**
     * Limit in bytes on the summed length of the files directly in cacheDir, including the new
     * copy.
     */
    private final long maxSize;
    private Uri uri;
    private InputStream input;
    /**
     * Holds -1 when the length is unknown; reading then continues until the stream ends.
     */
    private long bytesRemaining;
    private boolean ended;
    private File cached;
    private File part;
    /**
     * Non-null only during a read that is being copied into the cache.
     */
    private OutputStream copy;

    public CacheDataSource(String dir, long maxSize) {
        this.cacheDir = new File(dir);
        this.maxSize = maxSize;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        ended = false;
        // The cache name is derived from the full URI string, so the same URI maps to the same
        // file on every open.
        cached = new File(cacheDir, Md5Util.MD5Encode(uri.toString(), null));
        long size;
        // An existing cache entry wins over both the network and a local file.
        boolean fromCache = cached.exists();
        if (fromCache) {
            input = new FileInputStream(cached);
            size = cached.length();
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
            int code = conn.getResponseCode();
            // Accepts only 2xx codes: 404 gives 404 / 100 = 4 and throws, while 206 gives 2 and
            // passes.
            if (code / 100 != 2) {
                conn.disconnect();
                throw new IOException("HTTP " + code + " for " + uri);
            }
            input = conn.getInputStream();
            // Set to -1 when the server sends no length, which skips the position check below.
            size = conn.getContentLengthLong();
        } else {
            File file = new File(uri.getPath());
            input = new FileInputStream(file);
            size = file.length();
        }
        // A position equal to the size is allowed and gives 0 bytes remaining.
        if (size >= 0 && dataSpec.position > size) {
            throw new EOFException();
        }
        // skip may move fewer bytes than asked, so it loops; a return of 0 or less means no
        // progress and is treated as end of stream.
        for (long skip = dataSpec.position; skip > 0; ) {
            long n = input.skip(skip);
            if (n <= 0) {
                throw new EOFException();
            }
            skip -= n;
        }
        // Only a fresh, whole-stream read is copied, so the cache never holds a partial or offset
        // copy.
        if (!fromCache && dataSpec.position == 0 && dataSpec.length == -1) {
            cacheDir.mkdirs();
            part = new File(cacheDir, cached.getName() + ".part");
            copy = new FileOutputStream(part);
        }
        // For example, with length -1, size 1000 and position 200, 800 bytes remain; an unknown
        // size gives -1.
        bytesRemaining = dataSpec.length != -1 ? dataSpec.length : size < 0 ? -1 : size - dataSpec.position;
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }
        // The cast is in range because the minimum never exceeds readLength, which is an int.
        int n = input.read(buffer, offset, bytesRemaining < 0 ? readLength : (int) Math.min(bytesRemaining, readLength));
        if (n == -1) {
            ended = true;
            return -1;
        }
        // Only a known remaining count is decreased; -1 stays -1.
        if (bytesRemaining > 0) {
            bytesRemaining -= n;
        }
        if (copy != null) {
            // Writes exactly the bytes returned to the caller, so the copy matches what was read.
            copy.write(buffer, offset, n);
        }
        return n;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    /** The copy is kept only when it is whole and the folder, copy included, is within maxSize. */
    @Override
    public void close() throws IOException {
        uri = null;
        try {
            if (input != null) {
                input.close();
            }
        } finally {
            input = null;
            if (copy != null) {
                copy.close();
                copy = null;
                // The copy is dropped if the read stopped early, if the folder plus copy exceeds
                // maxSize (for example 9 MB already cached plus a 2 MB copy against a 10 MB
                // limit), or if the rename fails.
                if (!(ended || bytesRemaining == 0) || folderSize() > maxSize || !part.renameTo(cached)) {
                    part.delete();
                }
            }
        }
    }

    private long folderSize() {
        long total = 0;
        // Only files directly in the folder are counted; a missing folder gives null here and a
        // total of 0.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                total += file.length();
            }
        }
        return total;
    }
}
