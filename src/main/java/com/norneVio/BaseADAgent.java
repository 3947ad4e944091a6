package com.norneVio;

import android.app.Activity;

import com.libVigame.VigameLog;

/**
 * Base of the ad agents that ADManager creates from the ad config: init with the activity, then
 * the agent's sources are loaded, then each position's ad is loaded, opened and closed through the
 * methods for its type.
 */
public abstract class BaseADAgent {
    protected Activity mActivity;

    /**
     * Keeps the activity for later load and open calls. The base always reports success, so an
     * agent whose SDK can fail to start must override this.
     */
    public boolean init(Activity act) {
        mActivity = act;
        return true;
    }

    /**
     * Only logs here; agents override it to act once their SDK is ready.
     */
    public void onInitFinish() {
        VigameLog.i("BaseADAgent", getAgentName() + " init finish");
    }

    /**
     * Replaces the stored activity, because the resumed instance may be a new one after the
     * activity was recreated.
     */
    public void onResume(Activity act) {
        mActivity = act;
    }

    public void onPause(Activity act) {
    }

    public abstract String getAgentName();

    public abstract void loadAdSource(ADSourceParam sourceParam);

    public abstract void loadIntersitial(ADParam param);

    public abstract void openIntersitial(ADParam param);

    public abstract void closeIntersitial(ADParam param);

    public abstract void loadVideo(ADParam param);

    public abstract void openVideo(ADParam param);

    public abstract void closeVideo(ADParam param);

    public abstract void loadOfferWall(ADParam param);

    public abstract void openOfferWall(ADParam param);

    public abstract void loadSplash(ADParam param);

    public abstract void openSplash(ADParam param);

    public abstract void loadBanner(ADParam param);

    public abstract void openBanner(ADParam param);

    public abstract void closeBanner(ADParam param);
}
