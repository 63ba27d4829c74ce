/*
 * Wraps the platform's default X509 trust manager. It gets a TrustManagerFactory for the default
 * algorithm, initializes it with a null KeyStore so the system's trusted certificates are used,
 * and keeps the first X509TrustManager it returns. All three trust methods forward to that manager
 * unchanged.
 */
package ru.pelrorex.modules.core.api.util;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The system's trust manager as an X509TrustManager, to pass to OkHttp together with
 * TLSSocketFactory.
 */
public class CustomX509TrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    public CustomX509TrustManager() throws NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            // Rewrapped unchecked so that the constructor declares only NoSuchAlgorithmException.
            throw new IllegalStateException("no system key store", e);
        }
        X509TrustManager found = null;
        // The factory may return other kinds of trust manager; the first X509 one wins.
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                found = (X509TrustManager) trustManager;
                break;
            }
        }
        // Fails at construction, so a built instance always has a delegate.
        if (found == null) {
            throw new IllegalStateException("no system X509 trust manager");
        }
        delegate = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A CertificateException thrown by the system manager propagates and rejects the server's
        // chain.
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
