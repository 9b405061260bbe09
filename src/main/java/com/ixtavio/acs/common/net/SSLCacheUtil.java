package com.ixtavio.acs.common.net;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;

import javax.net.ssl.SSLSocketFactory;

/**
 * One socket factory for the SDK's HTTPS tasks, built once with a TLS session cache in the app's
 * files, so later connections can resume their sessions.
 */
public final class SSLCacheUtil {

    private static final int HANDSHAKE_TIMEOUT_MS = 10 * 1000;

    private static SSLSocketFactory sFactory;

    private SSLCacheUtil() {
    }

    public static synchronized SSLSocketFactory initSSLSocketFactory(Context context) {
        if (sFactory == null && context != null) {
            SSLSessionCache cache = new SSLSessionCache(context.getApplicationContext());
            sFactory = SSLCertificateSocketFactory.getDefault(HANDSHAKE_TIMEOUT_MS, cache);
        }
        return sFactory;
    }
}
