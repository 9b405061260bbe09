/*
 * Business HTTP exception with no extra state, so it differs from the business-error subtype only
 * in its type.
 */
package com.cyvenor.noah.network.exception;

import com.cyvenor.noah.datalib.net.BaseNetWorkModule;

import okhttp3.Response;

public class HttpBusinessNullDataExeption extends BaseHttpBusinessException {


    public HttpBusinessNullDataExeption(final int pCode, final Response pResponse, BaseNetWorkModule pBaseNetWorkModule) {
        super(pCode, pResponse, pBaseNetWorkModule);
    }
}
