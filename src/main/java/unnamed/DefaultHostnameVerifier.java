/*
 * Checks each hostname with the verifier that HttpsURLConnection holds as its default at that
 * moment, looking it up anew on every verify.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks hosts with the platform's default verifier.
 */
final class DefaultHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
