// Part of the Kuaishou ad SDK stand-in (an ad service, not rebuilt): the full-screen page that
// plays a video ad. Play starts when shown and ends after PLAY_MILLIS; the ad text (tag "ad") is
// the click target and the button (tag "close") closes the page, before or after the end.
package com.kwad.sdk.export.i;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.sdk.video.VideoPlayConfig;

class VideoAdDialog extends Dialog {
    interface Events {
        void onStart();

        void onEnd();

        void onClick();

        void onClose(boolean ended);
    }

    static final long PLAY_MILLIS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ended;

    VideoAdDialog(Activity activity, long posId, VideoPlayConfig config, Events events) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(activity);
        ad.setText("Ad " + posId + (config != null && config.showLandscape ? " (landscape)" : ""));
        ad.setTag("ad");
        ad.setOnClickListener(v -> events.onClick());
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag("close");
        close.setOnClickListener(v -> dismiss());
        layout.addView(ad);
        layout.addView(close);
        setContentView(layout);
        Runnable end = () -> {
            ended = true;
            events.onEnd();
        };
        setOnShowListener(d -> {
            events.onStart();
            handler.postDelayed(end, PLAY_MILLIS);
        });
        setOnDismissListener(d -> {
            handler.removeCallbacks(end);
            events.onClose(ended);
        });
    }
}
