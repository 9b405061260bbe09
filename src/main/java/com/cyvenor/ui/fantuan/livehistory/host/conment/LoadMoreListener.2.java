/*
 * Forwards the list's load-more callbacks to the fragment's presenter, reading it on each call and
 * skipping the request when it is null.
 */
package com.cyvenor.ui.fantuan.livehistory.host.conment;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

class LoadMoreListener
        extends MGRecyclerView.OnLoadMoreListener {

    final FantuanLiveHistoryHostCommentFragment fragment;
    LoadMoreListener(FantuanLiveHistoryHostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onLoadMore() {
        if (null != fragment.presenter) {
            fragment.presenter.requestMoreComment();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onLoadMoreAntepenultimate() {
        if (null != fragment.presenter) {
            fragment.presenter.requestMoreComment();
        }
    }
}
