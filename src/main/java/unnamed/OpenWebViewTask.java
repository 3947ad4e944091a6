/*
 * Opens the in-app web view activity for the url, passing under the extra key info a Defender
 * whose only set field is the link. It starts from the manager's activity, or from the application
 * when no activity is set.
 */
package unnamed;

import android.content.Intent;

import com.google.dmservice.Defender;
import com.google.psoffers.PsWebView;

class OpenWebViewTask implements Runnable {
    final SdkManager manager;
    final String url;

    OpenWebViewTask(SdkManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void run() {
        Intent intent = new Intent(this.manager.getContext(), PsWebView.class);
        Defender defender = new Defender();
        defender.linkUrl = url;
        intent.putExtra("info", defender);
        this.manager.getContext().startActivity(intent);
    }
}
