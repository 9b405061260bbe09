/*
 * HTTP exception subtype with a code and Response but no extra state.
 */
package com.cyvenor.noah.network.exception;

import okhttp3.Response;

public class HttpNullBodyException extends BaseHttpException {

    public HttpNullBodyException(final int pCode, final Response pResponse) {
        super(pCode, pResponse);
    }
}
