/*
 * Hooks fired when a list comes to rest at its end or at its start.
 */
package com.cyvenor.ui.follow;

public interface LoadMoreListener {
    void onLoadMore2();

    void onLoadMoreFront2();
}
