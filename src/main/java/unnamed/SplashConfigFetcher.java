/*
 * Downloads the splash ad configuration and stores it locally: it builds a query from the app and
 * project ids read via getMateDate, Base64-encodes it into the URL, and on a 200 response writes
 * the body to the vigame_adCfg preferences under config. Failures are only printed, leaving any
 * earlier stored config untouched. It blocks on network I/O, so it must run on a worker thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.dmservice.Base64;
import com.libVigame.VigameLoader;
import com.libVigame.VigameUmengTJ;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class SplashConfigFetcher implements Runnable {

    final Context context;

    public SplashConfigFetcher(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String appId = VigameLoader.getMateDate(context, "com.vigame.sdk.appid");
        String projectId = VigameLoader.getMateDate(context, "com.vigame.sdk.prjid");
        String req = "appid=" + appId + "&";
        req = req + "pid=" + projectId;
        // The whole query, e.g. appid=A&pid=P, becomes one encoded token after the question mark,
        // using default-charset bytes; a null id appears as the text null.
        String url = "https://cfg.example/splash/v1?" + Base64.encode(req.getBytes());

        HttpURLConnection connection = null;
        StringBuilder sb;
        try {
            // 发起请求连接，获取结果
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(3000);
            // POST is set but no body is written, so the request carries only the encoded query.
            connection.setRequestMethod("POST");
            int rspCode = connection.getResponseCode();
            if (rspCode == HttpURLConnection.HTTP_OK) {// 连接成功
                InputStream in = connection.getInputStream();
                sb = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(in, "utf-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    // Lines are concatenated without separators, so newlines in the response are
                    // dropped.
                    sb.append(line);
                }
                br.close();
                // A null context skips the save, so the fetched config is discarded.
                if (this.context != null) {
                    SharedPreferences.Editor editor = this.context.getSharedPreferences("vigame_adCfg", Context.MODE_PRIVATE).edit();
                    editor.putString("config", sb.toString());
                    editor.apply();
                    VigameUmengTJ.event("ad_splash_cfg_get_new");
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
