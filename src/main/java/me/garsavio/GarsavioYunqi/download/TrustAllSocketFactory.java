/*
 * Subclasses Apache's SSLSocketFactory so that its sockets come from its own TLS SSLContext,
 * initialized with a TrustAllManager. HttpUtils registers it for HTTPS on port 443.
 */
package me.garsavio.GarsavioYunqi.download;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TrustAllSocketFactory extends SSLSocketFactory {
    /**
     * Field initializers run after super(truststore), so the context exists before the constructor
     * body initializes it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        TrustAllManager trustManager = new TrustAllManager(this);
        this.sslContext.init(null, new TrustManager[]{trustManager}, null);
    }

    public final Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }

    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, using the same context.
        return this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
