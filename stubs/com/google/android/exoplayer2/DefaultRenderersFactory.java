package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/*
 * Stand-in for the media player library (not served here): called members only. Makes one
 * renderer per track type, in the order video, audio, text, metadata.
 */
public class DefaultRenderersFactory implements RenderersFactory {
    public @interface ExtensionRendererMode {}

    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    private final Context context;
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;

    /**
     * extensionRendererMode is ignored in this stub, unlike the library, which uses it to decide
     * whether extension renderers are added and where.
     */
    public DefaultRenderersFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, @ExtensionRendererMode int extensionRendererMode) {
        this.context = context;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        // The video renderer gets a null codec selector here, where the library passes
        // MediaCodecSelector.DEFAULT.
        return new Renderer[] {
            new MediaCodecVideoRenderer(context, null, 5000, drmSessionManager != null ? drmSessionManager : this.drmSessionManager, false, eventHandler, videoRendererEventListener, 50),
            () -> C.TRACK_TYPE_AUDIO,
            () -> C.TRACK_TYPE_TEXT,
            () -> C.TRACK_TYPE_METADATA
        };
    }
}
