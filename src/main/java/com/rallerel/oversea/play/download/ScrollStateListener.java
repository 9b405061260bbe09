/*
 * Passes list edge events to the fragment's static load-more handler. Reaching the bottom passes
 * true and reaching the top passes false, so one method handles both directions.
 */
package com.rallerel.oversea.play.download;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ScrollStateListener extends MGRecyclerView.LoadMoreListener {

    private final FullScreenDownloadListFragment fragment;

    public ScrollStateListener(FullScreenDownloadListFragment fragment) {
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
