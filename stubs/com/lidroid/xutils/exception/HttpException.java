/*
 * Stand-in for com.lidroid.xutils.exception.HttpException (xUtils 2, wyouflf; no registry serves it).
 */
package com.lidroid.xutils.exception;

/** A request that failed: the HTTP status when there was one (0 otherwise) and why. */
public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
