/*
 * Wraps another RenderersFactory and replaces its audio renderers with ones that play through a
 * given AudioSink. Every call asks the delegate for its full renderer set and swaps in an
 * AudioSinkRenderer for each audio-track entry.
 */
package unnamed;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class AudioSinkRenderersFactory implements RenderersFactory
{
    private AudioSink audioSink;
    private RenderersFactory	delegate;
    public AudioSinkRenderersFactory(AudioSink sink,RenderersFactory factory)
    {
        this.audioSink = sink;
        this.delegate = factory;
    }

    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, MetadataOutput metadataRendererOutput, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager)
    {
        Renderer [] renderers =delegate.createRenderers(eventHandler,videoRendererEventListener,audioRendererEventListener,textRendererOutput,metadataRendererOutput,drmSessionManager);

        // The delegate's array is changed in place, so the video, text and metadata renderers keep
        // their positions and only audio slots change. Every replacement is built on the same
        // audioSink instance.
        for(int i=0;i<renderers.length;i++)
        {
            if(renderers[i].getTrackType()== C.TRACK_TYPE_AUDIO)
            {
                renderers[i]=new AudioSinkRenderer(audioSink);

            }
        }
        return renderers;
    }
}
