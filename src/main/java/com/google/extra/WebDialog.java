package com.google.extra;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dn.tgxm.gg.R;

/**
 * A web page in a dialog. init() builds it and starts loading the page without showing it; show()
 * builds it first when needed. The page sends actions through the "game" script object:
 * game.onAction(hash, data).
 */
public class WebDialog extends Dialog {
    /**
     * PsWebView registers under the same name, so pages call game.onAction in both.
     */
    public static final String SCRIPT_NAME = "game";

    private final Activity activity;
    private final String title;
    private final String url;
    private LoadListener loadListener;
    /**
     * Keeps show() from building the content a second time after an explicit init().
     */
    private boolean inited = false;

    public interface LoadListener {
        void onLoadFinish(WebDialog webDialog);

        void onAction(String hash, String data);

        void onClickButton(View widget);
    }

    public WebDialog(Activity activity, String title, String url) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Each call sets the content again and reloads the page.
     */
    public void init() {
        inited = true;
        setContentView(R.layout.sdk_web_dialog);
        ((TextView) findViewById(R.id.sdk_web_title)).setText(title);
        findViewById(R.id.sdk_web_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View widget) {
                // Dismissed before the listener hears of the click, so the listener sees a closed
                // dialog.
                dismiss();
                if (loadListener != null) {
                    loadListener.onClickButton(widget);
                }
            }
        });
        WebView webView = (WebView) findViewById(R.id.sdk_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface, here onAction, are reachable from every page
        // this view loads.
        webView.addJavascriptInterface(this, SCRIPT_NAME);
        webView.setWebViewClient(new WebViewClient() {
            // Fires for every page that finishes loading, not only the first, so the listener may
            // hear more than once.
            public void onPageFinished(WebView view, String pageUrl) {
                if (loadListener != null) {
                    loadListener.onLoadFinish(WebDialog.this);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void show() {
        if (!inited) {
            init();
        }
        super.show();
    }

    /** Called by the page's script on a script thread; the listener hears of it on the UI thread. */
    @JavascriptInterface
    public void onAction(final String hash, final String data) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (loadListener != null) {
                    loadListener.onAction(hash, data);
                }
            }
        });
    }
}
