/*
 * Stand-in for com.lidroid.xutils.http.ResponseInfo (xUtils 2, wyouflf; no registry serves it).
 */
package com.lidroid.xutils.http;

/** A successful response: its body (text or downloaded file) and status. */
public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;
    public final String reasonPhrase;
    public final long contentLength;

    public ResponseInfo(T result, int statusCode, String reasonPhrase, long contentLength) {
        this.result = result;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.contentLength = contentLength;
    }
}
