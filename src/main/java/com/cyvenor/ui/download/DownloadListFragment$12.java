/*
 * Forwards the recycler view's load-more request to the fragment's getMore with true, ignoring its
 * boolean result.
 */
package com.cyvenor.ui.download;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

class DownloadListFragment$12 extends MGRecyclerView.LoadMoreListener {
    final DownloadListFragment fragment;

    DownloadListFragment$12(DownloadListFragment downloadListFragment) {
        this.fragment = downloadListFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.getMore(true);
    }
}
