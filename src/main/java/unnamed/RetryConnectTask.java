/*
 * Requests a URL, making up to three attempts until one returns 200; the body is never read and
 * only log lines report the outcome.
 */
package unnamed;

import com.libVigame.VigameLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class RetryConnectTask implements Runnable {

    final String url;
    int retriesLeft;

    RetryConnectTask(String url) {
        this.url = url;
        // The counter lives on the instance, so running the same task twice shares the remaining
        // attempts.
        this.retriesLeft = 3;
    }

    @Override
    public void run() {
        while (retriesLeft > 0) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(this.url).openConnection();
                // getResponseCode connects implicitly, so no explicit connect() is needed; failed
                // attempts retry immediately with no pause.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    VigameLog.d("WBTJ", "CONNECTED SUCCESS");
                    return;
                }
                VigameLog.d("WBTJ", "ERROR CONNECTED");
                --retriesLeft;
            } catch (IOException e) {
                e.printStackTrace();
                VigameLog.d("WBTJ", "CONNECTED Exception...");
                --retriesLeft;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
