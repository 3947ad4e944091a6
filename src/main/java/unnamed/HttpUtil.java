/*
 * Blocking HTTP helpers that send a GET, or a POST with a UTF-8 body, and return the response
 * text, with 10-second connect and read timeouts. Both return an empty string on a non-200 status
 * or on any exception, so callers can't tell failure from an empty body. The connection is
 * disconnected in finally on every path, and since Android rejects network calls on the main
 * thread, callers must run these on a worker.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtil {

    public static String get(String urlStr) {
        HttpURLConnection conn = null;
        StringBuilder sb = new StringBuilder();
        try {
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-type", "plain/text; charset=UTF-8");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setRequestProperty("contentType", "UTF-8");
            conn.setDoInput(true);
            // 连接超时时间
            conn.setConnectTimeout(10000);
            // 读取超时
            conn.setReadTimeout(10000);
            // HTTPS connections get StrictHostnameVerifier, which passes each check to the
            // platform default verifier; plain http skips this cast.
            if (urlStr.startsWith("https:")) {
                ((HttpsURLConnection) conn).setHostnameVerifier(new StrictHostnameVerifier());
            }
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader isr = new InputStreamReader(conn.getInputStream(), "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String szLine;
                while (null != (szLine = br.readLine())) {
                    // Lines are joined by newline separators with no trailing newline, e.g. lines
                    // a and b give a\nb.
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(szLine);
                }
            } else {
                sb = new StringBuilder();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sb = new StringBuilder();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return sb.toString();
    }

    public static String post(String urlStr, String params) {
        HttpURLConnection conn = null;
        StringBuilder sb = new StringBuilder();
        try {
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-type", "plain/text; charset=UTF-8");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setRequestProperty("contentType", "UTF-8");
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 连接超时时间
            conn.setConnectTimeout(10000);
            // 读取超时
            conn.setReadTimeout(10000);
            conn.connect();
            // The body goes out as raw UTF-8 bytes, and the stream is closed before the response
            // code is read.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(params.getBytes("UTF-8"));
            out.flush();
            out.close();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader isr = new InputStreamReader(conn.getInputStream(), "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String szLine = "";
                // Unlike get, every line including the last gets a trailing newline, so lines a
                // and b yield a\nb\n.
                while (null != (szLine = br.readLine())) {
                    sb.append(szLine);
                    sb.append("\n");
                }
            } else {
                sb = new StringBuilder();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sb = new StringBuilder();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return sb.toString();
    }
}
