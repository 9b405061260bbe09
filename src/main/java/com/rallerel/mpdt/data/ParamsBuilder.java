package com.rallerel.mpdt.data;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;

/**
 * Builds the parameters every VIP report starts with: the common fields and the VIP version
 * (vr), operation (op) and scene (sc) of the report.
 */
public class ParamsBuilder extends NewCommonData {

    private static final long serialVersionUID = 1L;

    private final String vr;
    private final String op;
    private final String sc;

    public ParamsBuilder(Context context, String vr, String op, String sc) {
        this.vr = vr;
        this.op = op;
        this.sc = sc;
    }

    public RequestParams build() {
        RequestParams params = createBaseRequestParams();
        params.put("vr", vr);
        params.put("op", op);
        params.put("sc", sc);
        return params;
    }
}
