/*
 * Load-more listener for the fragment's list. Both callbacks fetch the next page through
 * getMoreDynamicList, but only while canLoadMore is true and the host activity is not finishing.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

class FantuanUserHomepageFragment$10 extends MGRecyclerView.OnLoadMoreListener {
  final FantuanUserHomepageFragment fragment;

  FantuanUserHomepageFragment$10(FantuanUserHomepageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore() {
    // Bail out for a closing activity so no request starts for a screen that is going away.
    if (this.fragment.activity.isFinishing()) {
      return;
    }
    if (this.fragment.canLoadMore) {
      this.fragment.getMoreDynamicList();
    }
  }

  @Override
  public void onLoadMoreAntepenultimate() {
    if (this.fragment.activity.isFinishing()) {
      return;
    }
    if (this.fragment.canLoadMore) {
      this.fragment.getMoreDynamicList();
    }
  }
}
