/*
 * Shows a single banner from the TTAdSdk express-ad API and refreshes it every 30 seconds.
 * openBanner requests one ad sized to the screen width. The load listener binds the interaction
 * and dislike listeners and renders the ad. A successful render hands the view to ADManager under
 * "banner" and destroys the ad it replaces. The bannerParam field is shared state: the refresh
 * runnable and the render and click listeners act only while it is non-null, and removeBanner
 * clears it, removes the view and cancels the pending refresh.
 */
package com.norneVio.ADAgents;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaseADAgent;
import com.libVigame.VigameLog;

import java.util.List;

public class HeadlineExpressBanner extends BaseADAgent {
    public static final String TAG = "HeadlineExpressBanner";
    /**
     * The banner currently open. openBanner sets it and removeBanner sets it to null, which stops
     * the refresh runnable and the render, click and failure handlers bound in bindAdListener.
     */
    ADParam bannerParam;
    // The ad whose view is shown; it is destroyed when a refresh replaces that view
    TTNativeExpressAd expressAd;
    /**
     * Created with the looper of the thread that constructs the agent; the refresh runnable is
     * posted here.
     */
    private Handler handler = new Handler();
    // Reopens the banner periodically while it is still shown
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(bannerParam != null){
                openBanner(bannerParam);
            }
        }
    };
    @Override
    public void loadAdSource(ADSourceParam sourceParam) {
        // Only initialises the shared TTAdSdk wrapper with the source's app id; no ad is requested
        // here.
        ADHeadLineAPI.getInstance().init(mActivity, sourceParam.getAppId());

    }

    @Override
    public void loadIntersitial(ADParam intersitialParam) {

    }

    @Override
    public void openIntersitial(ADParam intersitialParam) {

    }

    @Override
    public void closeIntersitial(ADParam intersitialParam) {

    }

    @Override
    public void loadVideo(ADParam videoParam) {

    }

    @Override
    public void openVideo(ADParam videoParam) {

    }

    @Override
    public void closeVideo(ADParam videoParam) {

    }

    @Override
    public void loadBanner(ADParam bannerParam) {
        // No ad is fetched at load time: the banner is marked loaded at once, and the real request
        // happens in openBanner.
        bannerParam.setStatusLoadSuccess();
    }

    @Override
    public void openBanner(ADParam bannerParam) {
        // Stored so the refresh runnable and the listeners from bindAdListener can reach the
        // current banner.
        this.bannerParam = bannerParam;
        VigameLog.i(TAG,"openBanner --- ");
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        float density = mActivity.getResources().getDisplayMetrics().density;
        // Converts the screen width from pixels to dp, rounded to nearest: for example 1080 px at
        // density 3.0 gives 1080/3 + 0.5 = 360.5, cast to 360.
        int width = (int) (dm.widthPixels / density + 0.5);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerParam.getCode())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width,0) //期望模板广告view的size,单位dp
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // Inside this listener bannerParam is the method parameter, not the field, so each
        // response is checked against the request that started it, even after removeBanner has set
        // the field to null.
        TTAdNative.NativeExpressAdListener nativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                VigameLog.i(TAG,"loadBannerExpressAd --- onError  code = "+code+"   message = "+message);
                bannerParam.openFail();
                ADManager.getInstance().onADTJ(bannerParam,0,0);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                VigameLog.i(TAG,"loadBannerExpressAd --- oonNativeExpressAdLoad ");
                if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
                    bannerParam.openFail();
                    ADManager.getInstance().onADTJ(bannerParam,0,0);
                    return;
                }
                // A response that arrives after closeBanner is dropped without an onADTJ call or
                // rendering.
                if(bannerParam.getStatus() == ADParam.ADItemStaus_Closed){
                    return;
                }
                // Sent before rendering; a later render failure only calls openFail, and
                // onRenderSuccess makes its own onADTJ call.
                ADManager.getInstance().onADTJ(bannerParam,0,1);
                TTNativeExpressAd ad = ttNativeExpressAds.get(0);
                bindAdListener(ad);
                // Rendering finishes later in onRenderSuccess or onRenderFail of the listener
                // bound just above, so the binding has to come before this call.
                ad.render();
            }
        };
        adNative.loadBannerExpressAd(adSlot, nativeExpressAdListener);

        // This runs on every call, including the calls made by the runnable, which keeps the
        // 30-second refresh going. A refresh still pending is replaced, so only one is queued.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,1000 * 30);
    }

    @Override
    public void closeBanner(ADParam bannerParam) {
        removeBanner();
        bannerParam.setStatusClosed();
        VigameLog.i(TAG,"loadBannerExpressAd --- closeBanner ");
    }

    /**
     * Shared by closeBanner and the dislike callback. It clears the field, asks ADManager to close
     * the "banner" view and cancels the queued refresh, so no further openBanner runs until the
     * next outside call.
     */
    final void removeBanner() {
        bannerParam = null;
        ADManager.getInstance().closeAd("banner");
        handler.removeCallbacks(runnable);
    }
    final void bindAdListener(TTNativeExpressAd ad){
        TTNativeExpressAd.ExpressAdInteractionListener listener = new TTNativeExpressAd.ExpressAdInteractionListener(){

            @Override
            public void onAdClicked(View view, int type) {
                VigameLog.i(TAG,"bindAdListener   onAdClicked ---  type = "+type);
                if(bannerParam != null){
                    bannerParam.onClicked();
                }
                ADManager.getInstance().onADTJ(bannerParam,2,1);
            }

            @Override
            public void onAdShow(View view, int type) {
                VigameLog.i(TAG,"bindAdListener   onAdShow ---  type = "+type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                VigameLog.i(TAG,"bindAdListener   onRenderFail ---  code = "+code+"  msg = "+msg);
                if(bannerParam != null){
                    bannerParam.openFail();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                VigameLog.i(TAG,"bindAdListener   onRenderSuccess ---  v = "+width+"  v1 = "+height);

                // Here bannerParam is the field, so a render that finishes after removeBanner is
                // ignored entirely.
                if(bannerParam != null) {
                    ADManager.getInstance().onADTJ(bannerParam,1,1);
                    if(bannerParam.getStatus() == ADParam.ADItemStaus_Closed){
                        return;
                    }
                    bannerParam.openSuccess();
                    // On a refresh the previous ad is destroyed only after its replacement has
                    // rendered, so the old view stays until then; an ad that renders twice is not
                    // destroyed.
                    if (expressAd != null && expressAd != ad) {
                        expressAd.destroy();
                    }
                    expressAd = ad;
                    ADManager.getInstance().addView("banner", view);
                }
            }
        };
        ad.setExpressInteractionListener(listener);
        bindDislike(ad);
    }
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                VigameLog.i(TAG,"setDislikeCallback   onSelected ---  value = "+value);

                // Removes the banner and stops refreshing, but leaves the param's status
                // unchanged.
                removeBanner();
            }

            @Override
            public void onCancel() {
                VigameLog.i(TAG,"setDislikeCallback   onCancel --- ");

            }
        });
    }

    @Override
    public void loadOfferWall(ADParam offerWallParam) {

    }

    @Override
    public void openOfferWall(ADParam offerWallParam) {

    }

    @Override
    public void loadSplash(ADParam splashParam) {

    }

    @Override
    public void openSplash(ADParam splashParam) {

    }

    @Override
    public String getAgentName() {
        return "headlineUBanner";
    }
}
