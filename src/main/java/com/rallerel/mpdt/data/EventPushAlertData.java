package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

/**
 * A push-alert report: what happened to the alert (act) and the alert itself as JSON (value).
 */
public class EventPushAlertData extends NewCommonData {

    private static final long serialVersionUID = 1L;

    private final String act;
    private final String value;

    public EventPushAlertData(String act, String value) {
        this.act = act;
        this.value = value;
    }

    public RequestParams createRequestParams() {
        RequestParams params = createBaseRequestParams();
        params.put("act", act);
        params.put("value", value);
        return params;
    }
}
