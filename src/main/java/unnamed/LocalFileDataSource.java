/*
 * DataSource that reads a local file named by the URI path and adds a fixed start offset to every
 * requested position. open seeks and sizes the readable range, read counts that range down, and
 * close releases the file. Listener callbacks mark the start, progress and end of each transfer.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource.FileDataSourceException;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class LocalFileDataSource implements DataSource {
    private final TransferListener<? super LocalFileDataSource> listener;

    private RandomAccessFile file;
    private Uri uri;
    /**
     * Added to DataSpec.position on open; only the long constructor sets it, and that constructor
     * has no listener.
     */
    private long startOffset;
    private long bytesRemaining;
    /**
     * Makes sure onTransferEnd is reported once per successful open, even if close runs again.
     */
    private boolean opened;

    public LocalFileDataSource() {
        this(null);
    }

    public LocalFileDataSource(long startOffset) {
        this(null);
        this.startOffset = startOffset;
    }

    /**
     * @param listener An optional listener.
     */
    public LocalFileDataSource(TransferListener<? super LocalFileDataSource> listener) {
        this.listener = listener;
    }

    @Override
    public final long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            uri = dataSpec.uri;
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            file.seek(dataSpec.position + startOffset);
            // A length of -1 means read to the end of the file; e.g. a 1000-byte file with
            // position 100 and offset 200 leaves 700 bytes.
            bytesRemaining = dataSpec.length == -1 ? file.length() - dataSpec.position - startOffset : dataSpec.length;
            if (bytesRemaining < 0) {
                throw new EOFException();
            }

        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }

        opened = true;
        if (listener != null) {
            listener.onTransferStart(this, dataSpec);
        }

        return bytesRemaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        // A zero-length request returns 0 before the end check, so it never reports end of input.
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }

        int bytesRead = 0;
        try {
            // min never exceeds readLength, so the int cast keeps the value; a file read of -1
            // leaves the count unchanged and is passed back.
            bytesRead = file.read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }

        if (bytesRead > 0) {
            bytesRemaining -= bytesRead;
            if (listener != null) {
                listener.onBytesTransferred(this, bytesRead);
            }
        }

        return bytesRead;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final void close() throws FileDataSourceException {
        uri = null;
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            // Runs even when closing fails, so the handle is dropped and the end is still
            // reported.
            file = null;
            if (opened) {
                opened = false;
                if (listener != null) {
                    listener.onTransferEnd(this);
                }
            }
        }
    }

}
