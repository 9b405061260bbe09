package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

/**
 * The base of a play heartbeat report (act "hb"): the common fields for the given channel and
 * user; the report helpers add the heartbeat type (ht), its count (idx) and the video fields.
 */
public class BigDataHeartBeatData extends NewCommonData {

    private static final long serialVersionUID = 1L;

    public BigDataHeartBeatData(String ch, String uuid) {
        this.ch = ch;
        this.uuid = uuid;
    }

    /**
     * The common fields with act "hb".
     */
    public RequestParams getRequestParams() {
        RequestParams params = createBaseRequestParams();
        params.put("act", "hb");
        return params;
    }
}
