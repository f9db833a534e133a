package com.miraro.appdata;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the socket factory and trust manager an OkHttpClient needs for https. Without pinned
 * certificates the platform's trusted certificates decide.
 */
public class SslHelper {

    public static class SslConfig {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SslConfig getSslSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trusted
            // certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            X509TrustManager trustManager = null;
            // The first X509TrustManager found is used; any other trust managers are ignored.
            for (TrustManager manager : trustManagers) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("no X509TrustManager: " + Arrays.toString(trustManagers));
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only this trust manager is installed, so the socket factory and the returned
            // trustManager judge certificates alike. Null key managers means no client certificate
            // is offered.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SslConfig config = new SslConfig();
            config.sSLSocketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;
            return config;
        } catch (GeneralSecurityException e) {
            // A missing TLS protocol or trust algorithm surfaces as an AssertionError, an
            // unchecked Error that callers need not declare.
            throw new AssertionError(e);
        }
    }
}
