// Stand-in for the bytedance ad SDK's express (template) ad (an ad service, not rebuilt): render
// builds the banner view at the accepted width (height 0 takes the template's 20:3), or fails for
// a width that is not positive. The ad text (tag "ad") is clicked through; the dislike mark (tag
// "dislike") selects its reason, until destroy releases the ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private static final int INTERACTION_TYPE_BROWSER = 2;
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /** Releases the ad: its view no longer reports clicks or dislikes. */
    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }

    public void render() {
        LinearLayout view = new LinearLayout(context);
        if (slot.expressWidth <= 0) {
            listener.onRenderFail(view, "invalid size", 107);
            return;
        }
        float height = slot.expressHeight > 0 ? slot.expressHeight : slot.expressWidth * 3 / 20;
        TextView ad = new TextView(context);
        ad.setText("Ad " + slot.codeId);
        ad.setTag("ad");
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, INTERACTION_TYPE_BROWSER);
            }
        });
        TextView dislike = new TextView(context);
        dislike.setText("X");
        dislike.setTag("dislike");
        dislike.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "not interested");
            }
        });
        view.addView(ad);
        view.addView(dislike);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onRenderSuccess(view, slot.expressWidth, height);
    }
}
