/*
 * Receives the report requests' results and ignores them: success and cached previews do nothing.
 */
package com.rallerel.oversea.ralnotix.feed.view.coupon;

import com.cyvenor.task.http.HttpCallBack;

public class ReportCallBack extends HttpCallBack<Object> {

    @Override
    public void success(Object response) {
    }

    @Override
    public void previewCache(Object data) {
    }
}
