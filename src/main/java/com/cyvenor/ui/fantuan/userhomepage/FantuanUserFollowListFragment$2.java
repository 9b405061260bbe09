/*
 * Forwards the recycler view's load-more signal to getMoreFollowList after the base handler runs.
 * That method itself skips the request while loading or when hasMore is false.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

class FantuanUserFollowListFragment$2 extends MGRecyclerView.OnLoadMoreListener {
    final FantuanUserFollowListFragment fragment;

    FantuanUserFollowListFragment$2(FantuanUserFollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        this.fragment.getMoreFollowList();
    }
}
