/*
 * Connects the Kuaishou ad SDK to the agent framework for two formats: full-screen videos served
 * as interstitials, and rewarded videos. Each load requests one ad and, on success, keeps it in a
 * map keyed by the ADParam id. The matching open looks it up there, attaches a listener that
 * reports clicks, success or failure to the param and ADManager, and shows it in landscape when
 * the activity is in landscape. Entries are removed when the ad page is dismissed or playback
 * fails, so showing that id again needs a new load. Banner, splash, offer-wall and close calls do
 * nothing.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.video.VideoPlayConfig;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseADAgent;

import java.util.HashMap;
import java.util.List;

public class KuaiShouAgent extends BaseADAgent {
    private final String AgentName = "kuaishou";
    String TAG = "KuaiShouAgent";
    @Override
    public boolean init(Activity act) {
        // Reports initialisation finished right away; the SDK itself is set up in loadAdSource,
        // not here.
        super.init(act);
        onInitFinish();
        return true;
    }

    @Override
    public String getAgentName() {
        return AgentName;
    }

    @Override
    public void loadAdSource(ADSourceParam sourceParam) {
        String appId = sourceParam.getAppId();
        // Initialised against the Application rather than the activity, with debug output switched
        // on.
        KsAdSDK.init(mActivity.getApplication(), new SdkConfig.Builder()
                .appId(appId)
                .showNotification(true) // 是否在推送通道展示推送信息
                .debug(true)
                .build());
    }
    /**
     * Loaded full-screen video ads by ADParam id; a second successful load for the same id
     * replaces the earlier ad.
     */
    HashMap<Integer, KsFullScreenVideoAd> fullScreenVideoAdHashMap = new HashMap<>();
    @Override
    public void loadIntersitial(final ADParam param) {
        // Long.valueOf throws NumberFormatException if the code, after trimming, is not a plain
        // number.
        long adUnitId = Long.valueOf(param.getCode().trim());
        AdScene scene = new AdScene(adUnitId);
        // Requests a single ad; only the first element of the returned list is kept anyway.
        scene.adNum = 1;
        KsAdSDK.getAdManager().loadFullScreenVideoAd(scene, new IAdRequestManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "Full screen video load fail,errorCode=" + code + "errorMsg=" + msg);
                param.setStatusLoadFail();
                ADManager.getInstance().onADTJ(param,0,0);
            }


            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                if (list != null && list.size() > 0) {
                    param.setStatusLoadSuccess();
                    ADManager.getInstance().onADTJ(param,0,1);
                    Log.i(TAG, "Full screen video load success");
                    fullScreenVideoAdHashMap.put(param.getId(),list.get(0));
                } else {
                    param.setStatusLoadFail();
                    ADManager.getInstance().onADTJ(param,0,0);
                    Log.e(TAG, "Full screen video load fail,list return empty.");
                }
            }
        });

    }

    @Override
    public void openIntersitial(final ADParam param) {
        // A missing entry, or one the SDK reports as not enabled, fails the open without showing
        // anything. A not-enabled entry stays in the map until a later load for that id replaces
        // it.
        KsFullScreenVideoAd ad =  fullScreenVideoAdHashMap.get(param.getId());
        if (null != ad && ad.isAdEnable()) {
            ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.i(TAG, "Full screen video click");
                    param.onClicked();
                    ADManager.getInstance().onADTJ(param,2,1);
                }

                @Override
                public void onPageDismiss() {
                    Log.i(TAG, "Full screen video closed");
                    param.setStatusClosed();
                    // With the entry dropped after the page closes, the next openIntersitial for
                    // this id fails until loadIntersitial runs again.
                    fullScreenVideoAdHashMap.remove(param.getId());
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Log.i(TAG, "Full screen video play error,errorCode=" + code + ",extra" + extra);
                    param.openFail();
                    fullScreenVideoAdHashMap.remove(param.getId());
                }

                @Override
                public void onVideoPlayEnd() {
                    Log.i(TAG, "Full screen video play end");
                }

                @Override
                public void onVideoPlayStart() {
                    Log.i(TAG, "Full screen video play start");
                    // For interstitials success is reported as soon as playback starts, without
                    // waiting for the end or for dismissal.
                    param.openSuccess();
                    ADManager.getInstance().onADTJ(param,1,1);
                }

                @Override
                public void onSkippedVideo() {
                    Log.i(TAG, "Full screen video ship");
                }
            });
            // A null config in portrait leaves display to the SDK's default; only landscape gets
            // an explicit config.
            VideoPlayConfig config = null;
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                config = new VideoPlayConfig.Builder().showLandscape(true).build();
            }
            ad.showFullScreenVideoAd(mActivity, config);
        } else {
            Log.e(TAG, "Full screen video is null or is not enable");
            param.openFail();
        }

    }

    @Override
    public void closeIntersitial(ADParam param) {

    }

    /**
     * Loaded rewarded videos by ADParam id, kept and replaced the same way as
     * fullScreenVideoAdHashMap.
     */
    HashMap<Integer, KsRewardVideoAd> videoMap = new HashMap<>();
    @Override
    public void loadVideo(final ADParam param) {
        // Parses the code the same way as loadIntersitial, with the same exception for codes that
        // are not plain numbers.
        long adUnitId = Long.valueOf(param.getCode().trim());
        AdScene scene = new AdScene(adUnitId);
        scene.adNum = 1;
        KsAdSDK.getAdManager().loadRewardVideoAd(scene, new IAdRequestManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                param.setStatusLoadFail();
                ADManager.getInstance().onADTJ(param,0,0);
                Log.e(TAG, "Video load fail,errorCode=" + code + ",errorMsg=" + msg);
            }


            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                if (adList != null && adList.size() > 0) {
                    Log.i(TAG, "Video load success");
                    param.setStatusLoadSuccess();

                    ADManager.getInstance().onADTJ(param,0,1);
                    videoMap.put(param.getId(),adList.get(0));
                } else {
                    param.setStatusLoadFail();
                    ADManager.getInstance().onADTJ(param,0,0);
                    Log.e(TAG, "Video load fail,adList return empty");
                }
            }


        });

    }

    /**
     * Set by onRewardVerify and read on dismissal. It is one field for the whole agent, reset at
     * each open, so it tracks only the most recent video.
     */
    boolean videoRewarded = false;
    @Override
    public void openVideo(final ADParam param) {
        KsRewardVideoAd ad = videoMap.get(param.getId());
        if (null != ad && ad.isAdEnable()) {
            videoRewarded = false;
            VideoPlayConfig config = null;
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                config = new VideoPlayConfig.Builder().showLandscape(true).build();
            }
            ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    param.onClicked();
                    ADManager.getInstance().onADTJ(param,2,1);
                    Log.i(TAG, "Video clicked");
                }

                @Override
                public void onPageDismiss() {
                    Log.i(TAG, "Video closed");
                    // Success depends on the reward having been verified, not on playback ending.
                    // A video closed before onRewardVerify reports openFail and makes no onADTJ
                    // call.
                    if(videoRewarded){
                        param.openSuccess();
                        ADManager.getInstance().onADTJ(param,1,1);
                    }else {
                        param.openFail();
                    }
                    // The entry is removed and the status set to closed on every dismissal,
                    // whichever result was reported above.
                    videoMap.remove(param.getId());
                    param.setStatusClosed();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    Log.e(TAG, "Video play error,errorCode=" + code + ",extra=" + extra);
                    // A play error fails the open and drops the ad, but unlike dismissal does not
                    // set the status to closed.
                    param.openFail();
                    videoMap.remove(param.getId());
                }

                @Override
                public void onVideoPlayEnd() {
                    Log.i(TAG, "Video play end");
                }

                @Override
                public void onVideoPlayStart() {
                    Log.i(TAG, "Video play start");
                }

                @Override
                public void onRewardVerify() {
                    Log.i(TAG, "Video verify");
                    videoRewarded = true;
                }
            });
            ad.showRewardVideoAd(mActivity, config);
        } else {
            Log.e(TAG, "Video is null or is not enable");
            param.openFail();
        }

    }

    @Override
    public void closeVideo(ADParam param) {

    }

    @Override
    public void loadOfferWall(ADParam param) {

    }

    @Override
    public void openOfferWall(ADParam param) {

    }

    @Override
    public void loadSplash(ADParam param) {

    }

    @Override
    public void openSplash(ADParam param) {

    }

    @Override
    public void loadBanner(ADParam param) {

    }

    @Override
    public void openBanner(ADParam param) {

    }

    @Override
    public void closeBanner(ADParam param) {

    }

    @Override
    public void onResume(Activity act) {
        // Lifecycle events only pass through to BaseADAgent; nothing SDK-specific happens here.
        super.onResume(act);

    }

    @Override
    public void onPause(Activity act) {
        super.onPause(act);
    }
}
