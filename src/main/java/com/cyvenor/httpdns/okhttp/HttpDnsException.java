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


}
