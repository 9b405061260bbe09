package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

/**
 * A red-packet click report: how the packet ended (cend) and its category.
 */
public class RedPocketData extends NewCommonData {

    private static final long serialVersionUID = 1L;

    private final String cend;
    private final String category;

    public RedPocketData(String cend, String category) {
        this.cend = cend;
        this.category = category;
    }

    public RequestParams createRequestParams() {
        RequestParams params = createBaseRequestParams();
        params.put("cend", cend);
        params.put("category", category);
        return params;
    }
}
