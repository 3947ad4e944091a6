package com.google.android.exoplayer2.mediacodec;

/* Stand-in for the media player library (not served here): called members only. */
public interface MediaCodecSelector {
}
