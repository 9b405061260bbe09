/*
 * Callback for the tracking GETs sent by VipRecommendLayer.report; both the success and
 * preview-cache hooks ignore their payload.
 */
package com.rallerel.oversea.play.player.layer;

import com.cyvenor.task.http.HttpCallBack;

class HttpResultCallback extends HttpCallBack<Object> {

    public final VipRecommendLayer layer;

    HttpResultCallback(VipRecommendLayer layer) {
        super();
        this.layer = layer;
    }

    @Override
    public void success(Object o) {

    }

    @Override
    public void previewCache(Object o) {

    }

}
