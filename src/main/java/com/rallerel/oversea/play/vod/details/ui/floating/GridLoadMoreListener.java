/*
 * Relays the grid list's load-more events, at both the end and the front of the list, to whatever
 * callback the fragment holds at that moment.
 */
package com.rallerel.oversea.play.vod.details.ui.floating;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

/**
 * 网格列表的加载更多回调
 */

public class GridLoadMoreListener extends PlayerNestRecyclerView.LoadMoreListener {
    public final VideoMoreFragment fragment;

    public GridLoadMoreListener(VideoMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Events are dropped, not queued, while the fragment has no callback set.
        if (null != VideoMoreFragment.callbackOf(fragment)) {
            VideoMoreFragment.callbackOf(fragment).onLoadMore();
        }
    }

    @Override
    public void onLoadMoreFront() {
        if (null != VideoMoreFragment.callbackOf(fragment)) {
            VideoMoreFragment.callbackOf(fragment).onLoadMoreFront();
        }
    }
}
