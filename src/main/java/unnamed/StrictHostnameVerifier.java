/*
 * Hostname verifier that hands each check to the platform's default HttpsURLConnection verifier
 * and returns its verdict unchanged.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class StrictHostnameVerifier implements HostnameVerifier {

    StrictHostnameVerifier() {
        super();
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
