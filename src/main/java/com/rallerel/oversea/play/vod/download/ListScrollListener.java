/*
 * Paging callback for an MGRecyclerView. Reaching the tail calls the fragment's invokeGetMore with
 * true, and reaching the head calls it with false.
 */
package com.rallerel.oversea.play.vod.download;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ListScrollListener extends MGRecyclerView.RecyclerLoadCallback {
    public final FullScreenDownloadListFragment fragment;

    public ListScrollListener(FullScreenDownloadListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReachTail() {
        FullScreenDownloadListFragment.invokeGetMore(fragment, true);
    }

    @Override
    public void onReachHead() {
        FullScreenDownloadListFragment.invokeGetMore(fragment, false);
    }
}
