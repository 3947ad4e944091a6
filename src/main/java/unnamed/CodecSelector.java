package unnamed;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * The codec selector that ExtensionRenderersFactory hands its video renderer.
 */
public class CodecSelector implements MediaCodecSelector {

    public CodecSelector(boolean allowVideoExtension) {
    }
}
