/*
 * Load-more listener for the fragment's list: both the normal and the early (antepenultimate)
 * load-more triggers post empty message 4 to the fragment, but only while its cursor is above 0.
 * The idle trigger does nothing.
 */
package com.cyvenor.ui.fantuan.detail;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

class FantuanDetailFragment$1 extends MGRecyclerView.OnLoadMoreListener {
    final FantuanDetailFragment fragment;

    public void onLoadMore() {
        if (fragment.cursor > 0) {
            fragment.sendEmptyMessage(4);
        }
    }

    public void onLoadMoreAntepenultimate() {
        if (fragment.cursor > 0) {
            fragment.sendEmptyMessage(4);
        }
    }

    public void onLoadMoreIdle() {
    }

    FantuanDetailFragment$1(FantuanDetailFragment fantuanDetailFragment) {
        this.fragment = fantuanDetailFragment;
    }
}
