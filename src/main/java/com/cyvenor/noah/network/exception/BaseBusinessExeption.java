/*
 * Checked exception carrying the OkHttp Response involved in a business failure, with the
 * triggering exception as cause.
 */
package com.cyvenor.noah.network.exception;

import okhttp3.Response;

public class BaseBusinessExeption extends Exception {

    private final Response mResponse;

    public BaseBusinessExeption(Response response, Exception cause) {
        super(cause);
        mResponse = response;
    }

    public Response getResponse() {
        return mResponse;
    }
}
