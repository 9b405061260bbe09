/*
 * Adds the BaseNetWorkModule passed in to the status code and OkHttp response of the base HTTP
 * exception, so one handler can read all three.
 */
package com.cyvenor.noah.network.exception;

import com.cyvenor.noah.datalib.net.BaseNetWorkModule;

import okhttp3.Response;

public class BaseHttpBusinessException extends BaseHttpException {

    private final BaseNetWorkModule mBaseNetWorkModule;

    public BaseHttpBusinessException(final int pCode, final Response pResponse, BaseNetWorkModule pBaseNetWorkModule) {
        super(pCode, pResponse);
        mBaseNetWorkModule = pBaseNetWorkModule;
    }

    public BaseNetWorkModule getBaseNetWorkModule() {
        return mBaseNetWorkModule;
    }
}
