package app.refresh.listener;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Load-more callback; receives the RefreshLayout passed as refreshLayout.
 */
public interface LoadMoreListener extends OnLoadMoreListener {
    /**
     * 加载更多
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

}
