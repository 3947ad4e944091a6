package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Despite the name, it checks hosts with the platform's default verifier.
 */
final class AllowAllHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String ip, SSLSession sslsession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(ip, sslsession);
    }
}
