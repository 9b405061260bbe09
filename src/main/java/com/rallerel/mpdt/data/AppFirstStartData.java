package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

/**
 * The report of the app's first start after install: system, device and version. Kept as JSON
 * until it was sent.
 */
public class AppFirstStartData extends NewCommonData {

    private static final long serialVersionUID = 1L;

    private String os;
    private String dev;
    private String ver;

    public AppFirstStartData(String os, String dev, String ver) {
        this.os = os;
        this.dev = dev;
        this.ver = ver;
    }

    public RequestParams createRequestParams() {
        RequestParams params = createBaseRequestParams();
        params.put("os", os);
        params.put("dev", dev);
        params.put("ver", ver);
        return params;
    }
}
