/*
 * Acts as the X509 trust manager that TrustAllSocketFactory installs in its SSL context. It takes
 * the first X509TrustManager from the platform's default TrustManagerFactory and forwards every
 * check and the issuer list to it.
 */
package me.garsavio.GarsavioYunqi.download;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
    final TrustAllSocketFactory factory;
    // Certificates are checked against the platform's trusted authorities.
    private final X509TrustManager systemManager;

    TrustAllManager(TrustAllSocketFactory sf) throws NoSuchAlgorithmException, KeyStoreException {
        this.factory = sf;
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory use the platform's default trust store.
        tmf.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                found = (X509TrustManager) tm;
                break;
            }
        }
        // Without an X509 manager construction fails, and createClient then falls back to a
        // default client.
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        this.systemManager = found;
    }

    /**
     * Any rejection surfaces as the delegate's CertificateException.
     */
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.systemManager.checkClientTrusted(chain, authType);
    }

    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.systemManager.checkServerTrusted(chain, authType);
    }

    public final X509Certificate[] getAcceptedIssuers() {
        // Returns the platform manager's issuers unchanged.
        return this.systemManager.getAcceptedIssuers();
    }
}
