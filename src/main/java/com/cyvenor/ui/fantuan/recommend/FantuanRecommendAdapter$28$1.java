/*
 * Image-load callback for the photo of one rank list entry. Success is ignored, and a failure
 * sends the captured bean's photo value to the error reporter.
 */
package com.cyvenor.ui.fantuan.recommend;

import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.ui.fantuan.entity.FantuanDabangRankEntity;

class FantuanRecommendAdapter$28$1 implements ImageLoadCallback {
    final FantuanRecommendAdapter$28 this$1;
    final FantuanDabangRankEntity.BangdanListBean val$bean;

    FantuanRecommendAdapter$28$1(FantuanRecommendAdapter$28 this$1, FantuanDabangRankEntity.BangdanListBean bangdanListBean) {
        this.this$1 = this$1;
        this.val$bean = bangdanListBean;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        // The photo field is read from the bean captured when the load began, at the moment the
        // failure arrives.
        BigDataErrorReporter.getInstance().report("load RealTimeList photo ", new String[]{this.val$bean.photo});
    }
}
