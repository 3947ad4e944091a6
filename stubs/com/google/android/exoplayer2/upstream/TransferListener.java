package com.google.android.exoplayer2.upstream;

/* Stand-in for the media player library (not served here): called members only. */
public interface TransferListener<S> {
    void onTransferStart(S source, DataSpec dataSpec);

    void onBytesTransferred(S source, int bytesTransferred);

    void onTransferEnd(S source);
}
