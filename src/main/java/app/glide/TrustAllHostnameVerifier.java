/*
 * Rejects a null hostname or session; for any other pair it returns the decision of the platform's
 * default HttpsURLConnection hostname verifier.
 */
package app.glide;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // 使用系统默认的主机名校验
        return hostname != null && session != null
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
