package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

/**
 * An exposure (show) report: the common fields, to which ExposureReporter adds what was shown.
 */
public class ExposureData extends NewCommonData {

    private static final long serialVersionUID = 1L;

    public RequestParams createRequestParams() {
        return createBaseRequestParams();
    }
}
