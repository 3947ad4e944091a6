package com.google.android.exoplayer2;

/* Stand-in for the media player library (not served here): called members only. */
public interface Renderer {
    int getTrackType();
}
