/*
 * Connects the list's paging callbacks to presenter.requestMoreReply. Both callbacks make the same
 * request, and neither does anything once the presenter has been released.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

class LiveHostLoadMoreListener extends MGRecyclerView.OnLoadMoreListener {

    final LiveHostCommentDetailFragment fragment;

    LiveHostLoadMoreListener(LiveHostCommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onLoadMore() {
        if (null != fragment.presenter) fragment.presenter.requestMoreReply();
    }

    @Override
    @WithTryCatchRuntime
    public void onLoadMoreAntepenultimate() {
        if (null != fragment.presenter) fragment.presenter.requestMoreReply();
    }
}
