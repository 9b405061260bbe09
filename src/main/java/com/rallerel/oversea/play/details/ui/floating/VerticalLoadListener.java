/*
 * Passes the vertical list's load-more and load-previous requests on to the fragment's Callback.
 * It reads the callback through the fragment's accessor on each call, so no request is sent while
 * the callback is null or before setData has supplied one.
 */
package com.rallerel.oversea.play.details.ui.floating;

import com.rallerel.oversea.play.widget.PlayerNestRecyclerView;

public class VerticalLoadListener extends PlayerNestRecyclerView.LoadingListener {
    private final VideoMoreFragment fragment;

    VerticalLoadListener(VideoMoreFragment fragment) {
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
