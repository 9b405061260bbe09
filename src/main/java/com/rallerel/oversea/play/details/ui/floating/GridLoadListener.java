/*
 * Passes the grid list's load-more and load-previous requests on to the fragment's Callback. It
 * reads the callback through the fragment's static accessor on every call, so a callback set later
 * by setData is still used. While the callback is null, nothing happens.
 */
package com.rallerel.oversea.play.details.ui.floating;

import com.rallerel.oversea.play.widget.PlayerNestRecyclerView;

public class GridLoadListener extends PlayerNestRecyclerView.LoadingListener {
    private final VideoMoreFragment fragment;

    GridLoadListener(VideoMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (VideoMoreFragment.accessCallback(fragment) != null) {
            VideoMoreFragment.accessCallback(fragment).onLoadMore();
        }
    }

    @Override
    public void onLoadPrevious() {
        if (VideoMoreFragment.accessCallback(fragment) != null) {
            VideoMoreFragment.accessCallback(fragment).onLoadPrevious();
        }
    }
}
