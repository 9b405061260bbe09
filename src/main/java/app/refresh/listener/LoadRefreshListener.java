/*
 * Merges refresh and load-more callbacks with the library's combined listener.
 */
package app.refresh.listener;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface LoadRefreshListener extends RefreshListener, LoadMoreListener, OnRefreshLoadMoreListener {
}
