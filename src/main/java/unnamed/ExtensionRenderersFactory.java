/*
 * Builds an ExoPlayer renderer list from DefaultRenderersFactory and, when video extension is
 * allowed, swaps its video renderers for one MediaCodecVideoRenderer that uses CodecSelector,
 * optionally adding a VP9 extension renderer loaded by reflection. The constructor creates the
 * default factory once and keeps the context, DRM manager and extension mode for createRenderers,
 * which asks the default factory first and then rebuilds the list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * wraps {@link DefaultRenderersFactory} and extend custom render(e.g, vp9, ...)
 */
public class ExtensionRenderersFactory implements RenderersFactory {

    private Context context;
    private CodecSelector codecSelector;
    private DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private int extensionMode;

    private RenderersFactory defaultFactory;
    private boolean allowVideoExtension;

    public ExtensionRenderersFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, @DefaultRenderersFactory.ExtensionRendererMode int extensionMode, boolean allowVideoExtension) {
        this.allowVideoExtension = allowVideoExtension;
        // The selector is built with the same flag as the one that gates the renderer swap in
        // createRenderers.
        this.codecSelector = new CodecSelector(allowVideoExtension);
        defaultFactory = new DefaultRenderersFactory(context, drmSessionManager, extensionMode);
        this.context = context;
        this.extensionMode = extensionMode;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        Renderer[] origin = defaultFactory.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput, drmSessionManager);
        // With extensions disallowed the default list is returned unchanged, so CodecSelector is
        // never used.
        if (!allowVideoExtension) {
            return origin;
        }
        /*
         filter out default MediaCodecVideoRenderer and replace with custom
         */
        List<Renderer> defaults = new ArrayList<>(Arrays.asList(origin));
        // Keeps every non-video renderer (audio, text, metadata), dropping only the default video
        // renderers.
        List<Renderer> renderers = new ArrayList<>();
        for (int i = 0; i < defaults.size(); i++) {
            if (defaults.get(i).getTrackType() != C.TRACK_TYPE_VIDEO) {
                renderers.add(defaults.get(i));
            }
        }
        // Allowed joining time 5000 ms and a dropped-frame notify threshold of 50 are passed
        // positionally; the DRM manager here is the one given to the constructor, not the
        // createRenderers argument.
        renderers.add(new MediaCodecVideoRenderer(context, codecSelector, 5000, this.drmSessionManager, false, eventHandler, videoRendererEventListener, 50));
        // we just consider about vp9
        if (extensionMode != DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF) {
            // The index sets priority because renderers are tried in list order: PREFER inserts
            // just before the MediaCodec video renderer and ON appends after it. E.g. with 3
            // non-video renderers plus the video one, size is 4, so PREFER inserts at 3 and ON at
            // 4.
            int index = renderers.size();
            if (extensionMode == DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER) {
                index = index - 1;
            }
            String videoRendererClazzName = "com.google.android.exoplayer2.ext.vp9.LibvpxVideoRenderer";
            try {
                Class videoRendererClazz = Class.forName(videoRendererClazzName);
                // Looked up reflectively so the factory builds and runs without the VP9 extension
                // on the classpath.
                Constructor libvpxVideoConstructor = videoRendererClazz.getConstructor(boolean.class, long.class, Handler.class, VideoRendererEventListener.class, int.class);
                Renderer vpxVideoRender = (Renderer) libvpxVideoConstructor.newInstance(true, 5000, eventHandler, videoRendererEventListener, 50);
                renderers.add(index, vpxVideoRender);
            } catch (ClassNotFoundException e) {
                // ignore
            } catch (Exception e) {
                // A missing class is skipped silently; any other reflective failure, such as a
                // changed constructor signature, is rethrown unchecked.
                throw new RuntimeException("Error instantiating VP9 extension", e);
            }
        }
        return renderers.toArray(new Renderer[renderers.size()]);
    }
}
