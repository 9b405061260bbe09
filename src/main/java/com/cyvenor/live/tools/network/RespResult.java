package com.cyvenor.live.tools.network;

/**
 * What a live request's callback is told of the HTTP answer: its status code, the requested URL and
 * the tag the request was sent with.
 */
public class RespResult {
    private final int mCode;
    private final String mUrl;
    private final Object mTag;

    private RespResult(int code, String url, Object tag) {
        mCode = code;
        mUrl = url;
        mTag = tag;
    }

    public static RespResult create(int code, String url, Object tag) {
        return new RespResult(code, url, tag);
    }

    public int getCode() {
        return mCode;
    }

    public String getUrl() {
        return mUrl;
    }

    public Object getTag() {
        return mTag;
    }
}
