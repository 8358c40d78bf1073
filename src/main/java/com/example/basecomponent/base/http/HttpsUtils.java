/*
 * Builds a TLS SSLSocketFactory from an optional set of server certificates to trust and an
 * optional BKS client key store. prepareTrustStore loads the given X.509 certificates into an
 * in-memory key store that becomes the trust store. With no certificates, the trust manager falls
 * back to the platform defaults. Any failure along the way is rethrown as an AssertionError.
 */
package com.example.basecomponent.base.http;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * https 证书工具
 */
public class HttpsUtils {

    /**
     * @param certificates 信任的服务器证书，为 null 时用系统默认的信任证书
     * @param bksFile      客户端证书（BKS），为 null 时不做双向认证
     * @param password     客户端证书密码
     */
    public static SSLSocketFactory getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // init receives null from prepareTrustStore when no certificates are given, and then
            // the factory uses the system default trusted certificates.
            trustManagerFactory.init(prepareTrustStore(certificates));

            KeyManager[] keyManagers = null;
            // A client certificate is used only when both the file and the password are given;
            // otherwise keyManagers stays null and no client certificate is presented.
            if (bksFile != null && password != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the platform choose its default source.
            sslContext.init(keyManagers, trustManagerFactory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Checked failures, such as an unreadable certificate, a wrong password or a missing
            // algorithm, surface as an unchecked error instead of a null factory.
            throw new AssertionError(e);
        }
    }

    private static KeyStore prepareTrustStore(InputStream[] certificates) throws Exception {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null) initializes an empty key store so that entries can be added to it.
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            Certificate cert = certificateFactory.generateCertificate(certificate);
            // Aliases are "0", "1", ... in array order, and each stream is closed once its
            // certificate has been read.
            keyStore.setCertificateEntry(Integer.toString(index++), cert);
            certificate.close();
        }
        return keyStore;
    }
}
