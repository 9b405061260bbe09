package com.rallerel.mpdt.data;

import java.util.HashMap;

/**
 * A failed request, put in the form of an error report's lob: the HTTP status, the answer's code
 * (the subcode), its message and the address that was asked.
 */
public class ErrorCodeFormatEntity {

    private final int httpStatus;
    private final int code;
    private final String info;
    private final String url;

    public ErrorCodeFormatEntity(int httpStatus, int code, String info, String url) {
        this.httpStatus = httpStatus;
        this.code = code;
        this.info = info;
        this.url = url;
    }

    public HashMap<String, String> format() {
        HashMap<String, String> lob = new HashMap<>();
        lob.put("httpcode", String.valueOf(httpStatus));
        lob.put("subcode", String.valueOf(code));
        lob.put("errmsg", info == null ? "" : info);
        lob.put("url", url == null ? "" : url);
        return lob;
    }
}
