/*
 * Concrete HTTP error exposing both base constructors, one taking a Response and one taking a
 * cause.
 */
package com.cyvenor.noah.network.exception;

import okhttp3.Response;

public class HttpErrorException extends BaseHttpException {

    public HttpErrorException(final int pCode, final Response pResponse) {
        super(pCode, pResponse);
    }

    public HttpErrorException(final int pCode, final Throwable cause) {
        super(pCode, cause);
    }

}
