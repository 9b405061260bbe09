/*
 * Load-more listener for the fragment: after the superclass call it runs loadNextPage only while
 * hasMoreData is true, and loadNextPage clears that flag until its response arrives.
 */
package com.cyvenor.ui.fantuan.search;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

class FantuanSearchRecommendListFragment$4 extends MGRecyclerView.OnLoadMoreListener {
    final FantuanSearchRecommendListFragment target;

    FantuanSearchRecommendListFragment$4(FantuanSearchRecommendListFragment target) {
        this.target = target;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (target.hasMoreData) {
            target.loadNextPage();
        }
    }
}
