/*
 * Forwards the "more" floating panel's callbacks to the details fragment for one category. Picking
 * a video or a series, paging backward or forward, and closing are each passed on together with
 * that category's data.
 */
package com.rallerel.oversea.play.vod.details;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.floating.VideoMoreFragment;

import com.rallerel.oversea.play.vod.entity.CategoryWrapBean;

/**
 * 更多弹浮层回调
 */
public class MoreFloatListener implements VideoMoreFragment.Listener {

    public final DetailsFragment fragment;
    public final CategoryWrapBean categoryBean;

    public MoreFloatListener(DetailsFragment fragment, CategoryWrapBean categoryBean) {
        this.fragment = fragment;
        this.categoryBean = categoryBean;
    }

    @Override
    public void onVideoSelected(PlayerVideoSubBean item) {
        fragment.onVideoClick(item, categoryBean);
    }

    @Override
    public void onSeriesSelected(String clipId) {
        // Adds clipId as an extra query parameter, so category.url needs to already hold a query
        // string; e.g. "...?id=5" with clip "c9" becomes "...?id=5&clipId=c9".
        String url = categoryBean.category.url + "&clipId=" + clipId;
        fragment.mPlayerInfoViewModel.requestClipFloatVideo(url);
    }

    @Override
    public void onLoadMoreFront() {
        fragment.loadPre(categoryBean.category);
    }

    @Override
    public void onClose() {
        // Closing goes through the same hideFirstFloat call that runs when the H5 page closes.
        fragment.hideFirstFloat();
    }

    @Override
    public void onLoadMore() {
        fragment.loadNext(categoryBean.category);
    }
}
