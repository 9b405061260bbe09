/*
 * Forwards the list's load-more callbacks to the fragment's presenter so the next page of replies
 * is requested. Both callbacks, the end-of-list one and the one named for the antepenultimate
 * item, make the same request, and each is skipped once onDestroy has nulled the presenter.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

class LoadMoreListener extends MGRecyclerView.OnLoadMoreListener {


    final FantuanLiveHistoryHostCommentDetailFragment fragment;

    LoadMoreListener(FantuanLiveHistoryHostCommentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onLoadMore() {
        if (fragment.presenter != null) {
            fragment.presenter.requestMoreReply();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onLoadMoreAntepenultimate() {
        if (fragment.presenter != null) {
            fragment.presenter.requestMoreReply();
        }
    }


}
