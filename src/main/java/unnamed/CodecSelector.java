package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * The codec selector of ExtensionRenderersFactory's video renderer; decoder choice follows
 * whether video extensions are allowed.
 */
public class CodecSelector implements MediaCodecSelector {
    private final boolean allowVideoExtension;

    public CodecSelector(boolean allowVideoExtension) {
        this.allowVideoExtension = allowVideoExtension;
    }
}
