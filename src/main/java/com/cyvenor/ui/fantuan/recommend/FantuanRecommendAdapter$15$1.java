/*
 * Image-load callback for a cropped feed picture. Success does nothing, and a failure sends an
 * error report naming the small image URL of the captured images bean.
 */
package com.cyvenor.ui.fantuan.recommend;

import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.ui.fantuan.entity.FeedListBean;

class FantuanRecommendAdapter$15$1 implements ImageLoadCallback {
    final FantuanRecommendAdapter$15 this$1;
    final FeedListBean.ImagesBean val$imagesBean;

    FantuanRecommendAdapter$15$1(FantuanRecommendAdapter$15 this$1, FeedListBean.ImagesBean imagesBean) {
        this.this$1 = this$1;
        this.val$imagesBean = imagesBean;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        // The URL is read from the captured bean when the failure arrives.
        BigDataErrorReporter.getInstance().report("load image  ", new String[]{this.val$imagesBean.getSmall()});
    }
}
