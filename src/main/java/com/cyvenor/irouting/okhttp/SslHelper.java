/*
 * Static helpers for HTTPS and IPv4 literals. A hostname verifier refuses empty or blacklisted
 * hosts before deferring to the platform default. An SSL socket factory uses a trust manager that
 * checks the leaf certificate's dates and then the platform's default trust store. A final check
 * accepts dotted IPv4 literals.
 */
package com.cyvenor.irouting.okhttp;

import android.text.TextUtils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {
    /**
     * Hosts listed here fail verification even when their certificate matches; empty by default.
     * The array is read on every verify call, so replacing it takes effect immediately.
     */
    public static String[] hostBlacklist = new String[0];

    public static String[] getHostBlacklist() {
        return hostBlacklist;
    }

    public static HostnameVerifier createHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                if (TextUtils.isEmpty(hostname)) {
                    return false;
                } else {
                    // Uses exact, case-sensitive string equality against the hostname.
                    List hostlist = Arrays.asList(SslHelper.getHostBlacklist());
                    if (hostlist.contains(hostname)) {
                        return false;
                    }
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            }
        };
    }

    public static SSLSocketFactory createSslSocketFactory() {
        try {
            // Any failure from getInstance or init is rethrown unchecked, so callers never receive
            // a null factory.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init((KeyManager[])null, createTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    // The platform's trust manager backed by the system certificate store.
    private static X509TrustManager getDefaultTrustManager() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    public static TrustManager[] createTrustManagers() {
        return new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                try {
                    // Checks the validity dates of only the first certificate, then the whole
                    // chain against the default store, looked up again on each call; any failure,
                    // including an empty array, becomes one CertificateException.
                    x509Certificates[0].checkValidity();
                    getDefaultTrustManager().checkServerTrusted(x509Certificates, s);
                } catch (Exception e) {
                    throw new CertificateException("Certificate not valid or trusted.");
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Advertises no accepted issuers.
                return new X509Certificate[0];
            }
        }};
    }

    /**
     * Accepts exactly four dot-separated parts, made only of digits, with a total length of 7 to
     * 15 and each part from 0 to 255; for example, a part of 256 fails the range loop, and five
     * parts fail the count check.
     */
    public static boolean isIpAddress(String byteIP) {
        if(byteIP.length() >= 7 && byteIP.length() <= 15) {
            String[] split = byteIP.split("\\.");
            if(split.length != 4) {
                return false;
            } else {
                for(int i = 0; i < 4; ++i) {
                    for(int i2 = 0; i2 < split[i].length(); ++i2) {
                        char ch = split[i].charAt(i2);
                        // 48 to 57 are the ASCII codes of '0' to '9', so signs, spaces and letters
                        // are rejected before parseInt runs.
                        if(ch < 48 || ch > 57) {
                            return false;
                        }
                    }
                }

                // Parts are all digits by this point, and the 15-character limit keeps each one
                // well within int range.
                for(int i = 0; i < 4; ++i) {
                    int value = Integer.parseInt(split[i]);
                    if(value < 0 || value > 255) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }
}
