/*
 * Empty callback for the tracking requests sent by report; both the result and any cached preview
 * are ignored.
 */
package com.rallerel.player.viprecommend;

import com.cyvenor.task.http.ConfigRequestCallback;

class VipRecommendLayer$4 extends ConfigRequestCallback<Object> {
    final VipRecommendLayer layer;

    VipRecommendLayer$4(VipRecommendLayer this$0) {
        layer = this$0;
    }

    @Override
    public void success(Object o) {

    }

    @Override
    public void previewCache(Object data) {

    }
}
