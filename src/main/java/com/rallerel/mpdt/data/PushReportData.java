package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

/**
 * The device part of a push report (heartbeat, parse log, alert): the common fields, read when
 * the object is built; the reporter adds the push fields.
 */
public class PushReportData extends CommonData {

    private static final long serialVersionUID = 1L;

    public RequestParams toRequestParams() {
        return createBaseRequestParams();
    }
}
