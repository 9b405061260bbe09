/*
 * Load-more callback for the fragment's recycler view; each onLoadMore call forwards to the
 * fragment's getMore with true.
 */
package com.cyvenor.ui.download;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

class DownloadListFragment$18 extends MGRecyclerView.LoadMoreCallback {
    final DownloadListFragment fragment;

    DownloadListFragment$18(DownloadListFragment downloadListFragment) {
        this.fragment = downloadListFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.getMore(true);
    }
}
