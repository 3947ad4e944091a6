// Stand-in for the Kuaishou ad SDK's full-screen video ad (an ad service, not rebuilt): shows once,
// playing through VideoAdDialog; a close before the end is a skip.
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.video.VideoPlayConfig;

public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private final long posId;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, VideoPlayConfig config) {
        shown = true;
        new VideoAdDialog(activity, posId, config, new VideoAdDialog.Events() {
            public void onStart() {
                listener.onVideoPlayStart();
            }

            public void onEnd() {
                listener.onVideoPlayEnd();
            }

            public void onClick() {
                listener.onAdClicked();
            }

            public void onClose(boolean ended) {
                if (!ended) {
                    listener.onSkippedVideo();
                }
                listener.onPageDismiss();
            }
        }).show();
    }
}
