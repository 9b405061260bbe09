package com.cyvenor.httpdns.okhttp;

import java.io.IOException;

/**
 * As an IOException, it passes through methods that declare IOException.
 */
public class HttpDnsException extends IOException {

    public static int ERROR_Connect = -1001;
    public static int ERROR_SocketTimeout = -1002;
    public static int ERROR_SSLHandshake = -1003;
    public static int ERROR_UNKown = -1004;
    public static final int OK_HTTP200 = 200;

    public HttpDnsException() {
    }

    public HttpDnsException(String message) {
        super(message);
    }

    /**
     * The resolver answered with something that is not the JSON expected.
     */
    public class HttpFormatException extends HttpDnsException {
        public HttpFormatException(String message) {
            super(message);
        }
    }

    /**
     * The resolver answered, but with an error code of its own.
     */
    public class HttpBusinessException extends HttpDnsException {
        public HttpBusinessException(String message) {
            super(message);
        }
    }

}
