package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

import channel.AppSession;

/**
 * The common fields of the newer report formats: those of CommonData plus the recommendation
 * channel and data centre of the session (rch, rdc), read when the parameters are built.
 */
public class NewCommonData extends CommonData {

    private static final long serialVersionUID = 1L;

    @Override
    public RequestParams createBaseRequestParams() {
        RequestParams params = super.createBaseRequestParams();
        params.put("rdc", AppSession.getInstance().getRdc());
        params.put("rch", AppSession.getInstance().getRch());
        return params;
    }
}
