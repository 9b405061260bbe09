package com.rallerel.mpdt.data;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;

/**
 * The base of a buffering report: channel, user and whether the video is paid; the report
 * helpers add the video and buffer fields.
 */
public class BigDataBufferData extends NewCommonData {

    private static final long serialVersionUID = 1L;

    private int pay;

    public BigDataBufferData(String ch, String uuid) {
        this.ch = ch;
        this.uuid = uuid;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    /**
     * The common fields with act "buffer" and pay.
     */
    public RequestParams getRequestParams(Context context) {
        RequestParams params = createBaseRequestParams();
        params.put("act", "buffer");
        params.put("pay", pay);
        return params;
    }
}
