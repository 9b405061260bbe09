/*
 * List load callback: reaching the tail calls fragment.getMore(true) and reaching the head calls
 * getMore(false), so the flag tells getMore which end of the list was reached.
 */
package com.rallerel.oversea.play.vod.download;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class LoadStateListener extends MGRecyclerView.RecyclerLoadCallback {
    private final FullScreenDownloadListFragment fragment;

    public LoadStateListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachTail() {
        fragment.getMore(true);
    }

    @Override
    public void onReachHead() {
        fragment.getMore(false);
    }
}
