package com.google.psoffers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.dmservice.Defender;
import com.google.extra.WebDialog;

/**
 * Shows the link of the "info" extra (a Defender) in a web view. Its page may end it through the
 * "game" script object: a "giveReward" action returns result 2 with the "rewards" extra, "jumpTo"
 * result 3 with the "jumpTo" extra.
 */
public class PsWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a Defender under "info"; only its linkUrl is used.
        Defender defender = (Defender) getIntent().getSerializableExtra("info");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain client keeps followed links inside this web view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, WebDialog.SCRIPT_NAME);
        setContentView(webView);
        webView.loadUrl(defender.linkUrl);
    }

    /**
     * Results 2 and 3 reach the caller's onActivityResult; leaving with back gives
     * RESULT_CANCELED.
     */
    @JavascriptInterface
    public void onAction(final String hash, final String data) {
        // Script calls arrive on a script thread; setResult and finish run on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                // Any other action name is ignored and the page stays open.
                if ("giveReward".equals(hash)) {
                    setResult(2, new Intent().putExtra("rewards", data));
                    finish();
                } else if ("jumpTo".equals(hash)) {
                    setResult(3, new Intent().putExtra("jumpTo", data));
                    finish();
                }
            }
        });
    }
}
