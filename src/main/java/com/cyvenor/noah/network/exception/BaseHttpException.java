/*
 * Deprecated checked exception pairing an int code with either an OkHttp Response or a cause.
 */
package com.cyvenor.noah.network.exception;

import okhttp3.Response;

@Deprecated
public class BaseHttpException extends Exception {
    private final int mCode;
    private Response mResponse;

    public BaseHttpException(final int pCode, final Response pResponse) {
        mCode = pCode;
        mResponse = pResponse;
    }

    /**
     * Leaves mResponse null, so getResponse returns null for exceptions built this way.
     */
    public BaseHttpException(final int pCode, final Throwable cause) {
        super(cause);
        mCode = pCode;
    }

    public int getCode() {
        return mCode;
    }

    @Deprecated
    public Response getResponse() {
        return mResponse;
    }
}
