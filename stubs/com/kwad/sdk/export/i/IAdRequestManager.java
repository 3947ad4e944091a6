// Stand-in for the Kuaishou ad SDK's ad loader (an ad service, not rebuilt): a load answers on the
// main thread with adNum ads for the unit, or an error when the SDK has no app id or the unit id
// is not positive.
package com.kwad.sdk.export.i;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.protocol.model.AdScene;

import java.util.ArrayList;
import java.util.List;

public class IAdRequestManager {
    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public IAdRequestManager(String appId) {
        this.appId = appId;
    }

    private String check(AdScene scene) {
        if (appId == null) {
            return "sdk not init";
        }
        return scene.posId > 0 ? null : "invalid posId " + scene.posId;
    }

    public void loadFullScreenVideoAd(AdScene scene, FullScreenVideoAdListener listener) {
        String error = check(scene);
        handler.post(() -> {
            if (error != null) {
                listener.onError(40003, error);
                return;
            }
            List<KsFullScreenVideoAd> list = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                list.add(new KsFullScreenVideoAd(scene.posId));
            }
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener) {
        String error = check(scene);
        handler.post(() -> {
            if (error != null) {
                listener.onError(40003, error);
                return;
            }
            List<KsRewardVideoAd> list = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                list.add(new KsRewardVideoAd(scene.posId));
            }
            listener.onRewardVideoAdLoad(list);
        });
    }
}
