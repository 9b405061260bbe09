/*
 * Image-load callback for one cropped picture in a feed's picture grid: success does nothing, and
 * failure reports the captured bean's small-image URL.
 */
package com.cyvenor.ui.fantuan.recommend;

import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.ui.fantuan.entity.FeedListBean;

class FantuanRecommendAdapter$62$1 implements ImageLoadCallback {
    final FantuanRecommendAdapter$62 this$1;
    final FeedListBean.ImagesBean val$bean;

     FantuanRecommendAdapter$62$1(FantuanRecommendAdapter$62 this$1, FeedListBean.ImagesBean imagesBean) {
        this.this$1 = this$1;
        this.val$bean = imagesBean;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        // Reports getSmall(), the same URL that bindPictureItem passed to ImageLoader.load for
        // this bean.
        BigDataErrorReporter.getInstance().reportError("load image  ", new String[]{this.val$bean.getSmall()});
    }
}
