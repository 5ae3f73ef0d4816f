/*
 * An X509TrustManager that hands every client and server check, and the accepted-issuer list, to
 * the platform's default X509 trust manager, which is loaded once when the class is initialised. A
 * certificate chain is therefore accepted or rejected just as the system trust store decides, and
 * any CertificateException passes through unchanged.
 */
package app.webview;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllTrustManager implements X509TrustManager {
    /**
     * Set once; if no default manager can be built, class initialisation fails and every later use
     * of the class throws.
     */
    private static final X509TrustManager PLATFORM_TRUST_MANAGER = platformTrustManager();

    // The system's default trust manager, backed by the installed root certificates.
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the system's default trust store.
            factory.init((KeyStore) null);
            // The factory may return managers of other types; the first X509TrustManager found is
            // used.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        PLATFORM_TRUST_MANAGER.checkClientTrusted(certificates, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        PLATFORM_TRUST_MANAGER.checkServerTrusted(certificates, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return PLATFORM_TRUST_MANAGER.getAcceptedIssuers();
    }
}
