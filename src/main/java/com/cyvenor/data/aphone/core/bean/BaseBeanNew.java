package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import java.util.Map;

import app.sdk.http.DataReporter2;

/**
 * Base of the newer event beans (page view, click, error ...): their common parameters also
 * carry the session fields (session id, paid, vip state, ntime).
 */
public class BaseBeanNew extends BaseBean {

    public BaseBeanNew(Context context) {
        super(context);
    }

    @Override
    public Map<String, String> getCommonParams() {
        Map<String, String> params = super.getCommonParams();
        Map<String, String> session = DataReporter2.getSessionParams();
        if (session != null) {
            params.putAll(session);
        }
        return params;
    }
}
