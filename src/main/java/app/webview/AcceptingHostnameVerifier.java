/*
 * A HostnameVerifier whose every mode hands the check to the platform's default verifier, so a
 * hostname passes only when that verifier accepts it for the given session.
 */
package app.webview;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptingHostnameVerifier implements HostnameVerifier {
    // Read when the class loads, before any instance exists that could have been installed as the default.
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Chooses a branch in verify; modes 0, 1 and any other value all give the same platform
     * result.
     */
    public final int mode;

    public AcceptingHostnameVerifier(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (this.mode) {
            case 0: {
                return PLATFORM_VERIFIER.verify(hostname, session);
            }
            case 1: {
                return PLATFORM_VERIFIER.verify(hostname, session);
            }
            default:
                return PLATFORM_VERIFIER.verify(hostname, session);
        }
    }
}
