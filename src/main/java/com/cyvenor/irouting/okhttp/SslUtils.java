/*
 * Builds the TLS pieces for connections. The socket factory has a single trust manager that defers
 * to the platform's default trust store and also checks the server certificate's validity dates.
 * The hostname verifier defers to the platform default after rejecting empty or listed hosts, and
 * a helper checks for dotted IPv4 strings.
 */
package com.cyvenor.irouting.okhttp;

import android.text.TextUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * @description: SSL Socket签名与域名校验
 */
public class SslUtils {
    /**
     * Hostnames are matched exactly and case-sensitively; with this array empty, every non-empty
     * hostname goes to the platform verifier.
     */
    private static String[] ignoredHosts = new String[] {
    };

    public static SSLSocketFactory createSslSocketFactory() {
        try {

            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManager[] trustManagers = createTrustManagers();
            // Null key managers mean no client certificate is offered.
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure comes out as an unchecked RuntimeException, so callers handle no
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
        // verify the server chain against the system trust store
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // Takes the first manager the default factory returns; the wrapper below hands server
        // checks to it.
        final X509TrustManager systemTrustManager = (X509TrustManager) factory.getTrustManagers()[0];

        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

            @Override
            public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                try {
                    systemTrustManager.checkServerTrusted(certs, authType);
                    // certs[0], the server's own certificate, must also be inside its validity
                    // period at the current time.
                    certs[0].checkValidity();
                } catch (Exception e) {
                    // Every failure, including an empty chain, becomes the same
                    // CertificateException, and the original cause is not attached.
                    throw new CertificateException("Certificate not valid or trusted.");
                }
            }
        }};
        return trustAllCerts;
    }

    public static HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                if(TextUtils.isEmpty(hostname)) {
                    return false;
                }

                // hosts in the ignored list are rejected, all others checked by the platform verifier
                if (Arrays.asList(ignoredHosts).contains(hostname)) {
                    return false;
                }
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    public static boolean isIpAddress(String address){
        if(address.length() < 7 || address.length() >15){
            return false;
        }

        // The dot is escaped because split takes a regex; trailing empty pieces are dropped, so
        // "1.2.3." yields three parts and fails.
        String[] address_split = address.split("\\.");
        if(address_split.length != 4){
            return false;
        }

        for(int i = 0; i < 4; i++){
            for(int j = 0; j < address_split[i].length(); j++){
                char ch = address_split[i].charAt(j);
                if(ch < '0' || ch > '9'){
                    return false;
                }
            }
        }

        for(int i = 0; i < 4; i++){
            int value = Integer.parseInt(address_split[i]);
            if(value < 0 || value > 255){
                return false;
            }
        }
        return true;
    }
}
