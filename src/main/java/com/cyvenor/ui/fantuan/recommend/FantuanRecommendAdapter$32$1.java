/*
 * Image-load callback for a voting row. A failed load is reported to BigDataErrorReporter with the
 * entity's image URL, and a successful load is ignored.
 */
package com.cyvenor.ui.fantuan.recommend;

import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.imagelib.listener.ImageLoadCallback;
import com.cyvenor.ui.fantuan.entity.VotingFeedBean;

class FantuanRecommendAdapter$32$1 implements ImageLoadCallback {
    final FantuanRecommendAdapter$32 this$1;
    final VotingFeedBean val$data;

    FantuanRecommendAdapter$32$1(FantuanRecommendAdapter$32 adapter, VotingFeedBean data) {
        this$1 = adapter;
        val$data = data;
    }

    @Override
    public void onError() {
        // The URL is passed as a one-element array next to the fixed message.
        BigDataErrorReporter.getInstance().report("load RealTimeList photo ", new String[]{val$data.image});
    }

    @Override
    public void onSuccess() {
    }
}
