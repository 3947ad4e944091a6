package com.google.android.exoplayer2.video;

/* Stand-in for the media player library (not served here): called members only. */
public interface VideoRendererEventListener {
}
