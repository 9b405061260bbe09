/*
 * Recycler loading listener that forwards both scroll edges to one static fragment method. Near
 * the bottom it calls superOnCreate with true, and at the top it calls it with false.
 */
package com.rallerel.oversea.play.vod.download;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ListVisibilityListener extends MGRecyclerView.LoadingListener {

    private final FullScreenDownloadListFragment fragment;

    public ListVisibilityListener(FullScreenDownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNearBottom() {
        FullScreenDownloadListFragment.superOnCreate(fragment, true);
    }

    @Override
    public void onReachTop() {
        FullScreenDownloadListFragment.superOnCreate(fragment, false);
    }
}
