// Stand-in for the Kuaishou ad SDK's rewarded video ad (an ad service, not rebuilt): shows once,
// playing through VideoAdDialog; the reward is verified only when the video plays to its end.
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.video.VideoPlayConfig;

public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    private final long posId;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, VideoPlayConfig config) {
        shown = true;
        new VideoAdDialog(activity, posId, config, new VideoAdDialog.Events() {
            public void onStart() {
                listener.onVideoPlayStart();
            }

            public void onEnd() {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
            }

            public void onClick() {
                listener.onAdClicked();
            }

            public void onClose(boolean ended) {
                listener.onPageDismiss();
            }
        }).show();
    }
}
