package com.rallerel.mpdt.data;

import com.rallerel.mpdt.util.UeecReporterUtil;

import java.util.HashMap;

/**
 * A failed request as the error reports send it: the HTTP status, the error code, the message
 * and the final URL of the request.
 */
public class BarrageDrawData {
    public final int httpStatus;
    public final int errorCode;
    public final String errorMsg;
    public final String url;

    public BarrageDrawData(int httpStatus, int errorCode, String errorMsg, String url) {
        this.httpStatus = httpStatus;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.url = url;
    }

    /**
     * The report's error lob: subcode, msg and url, as {@link UeecReporterUtil#errorLob} builds it.
     */
    public HashMap<String, String> toParams() {
        return UeecReporterUtil.errorLob(errorCode, httpStatus, errorMsg, url);
    }
}
