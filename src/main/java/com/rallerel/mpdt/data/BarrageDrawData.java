package com.rallerel.mpdt.data;

import com.rallerel.mpdt.util.UeecReporterUtil;

import java.util.HashMap;

/**
 * One failed request for an error-event report: the status the caller reports it under, the
 * request's error code and message, and its final URL. {@link #toParams()} turns them into the
 * report's lob (subcode, msg, url).
 */
public class BarrageDrawData {

    /** The status the failure is reported under (the HTTP status, or the callback's error type). */
    public final int type;
    private final int errorCode;
    private final String msg;
    private final String url;

    public BarrageDrawData(int type, int errorCode, String msg, String url) {
        this.type = type;
        this.errorCode = errorCode;
        this.msg = msg;
        this.url = url;
    }

    /**
     * The lob of the report. The subcode joins the error code and the status; an error code of 0
     * or less gives an empty lob.
     */
    public HashMap<String, String> toParams() {
        return UeecReporterUtil.errorLob(errorCode, type, msg, url);
    }

    /** The same lob as {@link #toParams()}. */
    public HashMap<String, String> getReportInfo() {
        return toParams();
    }
}
