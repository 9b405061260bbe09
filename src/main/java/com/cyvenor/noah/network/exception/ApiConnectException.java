/*
 * Wraps an IOException raised for a request together with the host and URL it targeted, and builds
 * its message once in the constructor: the wrapped exception's full stack trace, or "bad request"
 * when none was given. isApiError classifies the failure from the wrapped exception alone.
 */
package com.cyvenor.noah.network.exception;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketTimeoutException;

public class ApiConnectException extends IOException {
    private static final long serialVersionUID = 7939672696308997280L;
    private IOException cause;
    private String host;
    private String url;

    private String msg;

    public ApiConnectException(String host, String url, IOException e) {
        cause = e;
        if (cause == null) {
            msg = "bad request";
        } else {
            msg = toStackString(cause);
        }
        this.host = host;
        this.url = url;
    }

    /**
     * True for a socket timeout or a missing cause; any other IOException, such as a refused
     * connection, gives false.
     */
    public boolean isApiError() {
        if (cause instanceof SocketTimeoutException) {
            return true;
        } else if (cause == null) {
            return true;
        }
        return false;

    }

    public String getHost() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Prints the full trace into a StringWriter and returns it as one string.
     */
    private String toStackString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
