package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioSink;

/**
 * An audio renderer that plays into the given sink.
 */
public class AudioSinkRenderer implements Renderer {
    final AudioSink audioSink;

    public AudioSinkRenderer(AudioSink audioSink) {
        this.audioSink = audioSink;
    }

    /**
     * Reports the audio track type, so the player matches this renderer with audio tracks only.
     */
    @Override
    public int getTrackType() {
        return C.TRACK_TYPE_AUDIO;
    }
}
