/*
 * Listens for load-more on the comment list. Both the ordinary callback and the one fired before
 * the end ask the owning fragment's presenter for more comments.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

class LiveHostFragment$1 extends MGRecyclerView.OnLoadMoreListener {

    final LiveHostFragment fragment;

    LiveHostFragment$1(LiveHostFragment liveHostFragment) {
        super();
        fragment = liveHostFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onLoadMore() {
        // The fragment sets presenter to null in onDestroy, so a scroll callback that arrives
        // after teardown does nothing.
        if (fragment.presenter != null) {
            fragment.presenter.requestMoreComment();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onLoadMoreAntepenultimate() {
        if (fragment.presenter != null) {
            fragment.presenter.requestMoreComment();
        }
    }
}
