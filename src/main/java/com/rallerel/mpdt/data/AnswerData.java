package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

/**
 * An answer-event report, form-posted with the common fields.
 */
public class AnswerData extends CommonData {

    private static final long serialVersionUID = 1L;

    public RequestParams createRequestParams() {
        return createBaseRequestParams();
    }
}
