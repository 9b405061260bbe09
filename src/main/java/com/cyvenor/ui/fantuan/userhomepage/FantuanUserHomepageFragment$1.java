/*
 * Pull-to-refresh handler that resets the fragment to page 1, turns canLoadMore back on and
 * reloads the dynamic list with getUserDynamicList(true).
 */
package com.cyvenor.ui.fantuan.userhomepage;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class FantuanUserHomepageFragment$1 implements SwipeRefreshLayout.OnRefreshListener {
  final FantuanUserHomepageFragment fragment;

  FantuanUserHomepageFragment$1(FantuanUserHomepageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    this.fragment.currentPage = 1;
    this.fragment.canLoadMore = true;
    this.fragment.getUserDynamicList(true);
  }
}
