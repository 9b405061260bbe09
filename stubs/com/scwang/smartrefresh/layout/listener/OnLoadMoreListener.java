/*
 * Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (SmartRefreshLayout 1.x, which no registry serves).
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told that more content should be loaded. */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
