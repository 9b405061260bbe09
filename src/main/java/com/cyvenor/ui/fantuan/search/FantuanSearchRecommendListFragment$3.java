/*
 * Pull-to-refresh listener for the fragment: it resets page to 1 and clears hasMoreData, so
 * load-more stays off until a non-empty first page arrives, then reloads page 1.
 */
package com.cyvenor.ui.fantuan.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class FantuanSearchRecommendListFragment$3 implements SwipeRefreshLayout.OnRefreshListener {
    final FantuanSearchRecommendListFragment target;

    FantuanSearchRecommendListFragment$3(FantuanSearchRecommendListFragment target) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        target.page = 1;
        target.hasMoreData = false;
        target.reloadFirstPage();
    }
}
