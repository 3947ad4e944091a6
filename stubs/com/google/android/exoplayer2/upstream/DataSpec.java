package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/* Stand-in for the media player library (not served here): called members only. */
public final class DataSpec {
    public final Uri uri;
    public final long position;
    /** -1 when unbounded. */
    public final long length;

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
