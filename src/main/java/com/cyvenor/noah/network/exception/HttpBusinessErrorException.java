/*
 * Business HTTP exception adding nothing to its parent; it differs from the null-data subtype only
 * by its type.
 */
package com.cyvenor.noah.network.exception;

import com.cyvenor.noah.datalib.net.BaseNetWorkModule;

import okhttp3.Response;

public class HttpBusinessErrorException extends BaseHttpBusinessException {

    public HttpBusinessErrorException(final int pCode, final Response pResponse, BaseNetWorkModule pBaseNetWorkModule) {
        super(pCode, pResponse, pBaseNetWorkModule);
    }
}
