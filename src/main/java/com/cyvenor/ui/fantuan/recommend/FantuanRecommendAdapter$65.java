/*
 * Image-load callback for a feed's share icon: it ignores success and, on failure, reports the
 * share image URL of the captured item.
 */
package com.cyvenor.ui.fantuan.recommend;

import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.imagelib.callback.ImageLoadCallback;

class FantuanRecommendAdapter$65 implements ImageLoadCallback {
    final FantuanRecommendAdapter this$0;
    final FantuanRecommendItem val$item;

     FantuanRecommendAdapter$65(FantuanRecommendAdapter this$0, FantuanRecommendItem fantuanRecommendItem) {
        this.this$0 = this$0;
        this.val$item = fantuanRecommendItem;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        // item.feed.share.img is read when the failure arrives, so the report reflects the item's
        // state at that moment.
        BigDataErrorReporter.getInstance().reportError("share icon ", new String[]{this.val$item.feed.share.img});
    }
}
