/*
 * Behaves the same as ScrollStateListener. Scrolling to the bottom calls the fragment's load-more
 * handler with true, and scrolling to the top calls it with false.
 */
package com.rallerel.oversea.play.download;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ScrollStateListenerB extends MGRecyclerView.LoadMoreListener {

    private final FullScreenDownloadListFragment fragment;

    public ScrollStateListenerB(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachBottom() {
        FullScreenDownloadListFragment.loadMoreStatic(fragment, true);
    }

    @Override
    public void onReachTop() {
        FullScreenDownloadListFragment.loadMoreStatic(fragment, false);
    }
}
