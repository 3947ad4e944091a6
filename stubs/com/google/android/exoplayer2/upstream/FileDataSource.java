package com.google.android.exoplayer2.upstream;

import java.io.IOException;

/* Stand-in for the media player library (not served here): called members only. */
public final class FileDataSource {
    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
