/*
 * Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener (SmartRefreshLayout 1.x, which no registry serves).
 */
package com.scwang.smartrefresh.layout.listener;

/** Told of both refreshes and loads. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
