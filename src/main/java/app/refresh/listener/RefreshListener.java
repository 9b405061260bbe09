package app.refresh.listener;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh callback; receives the RefreshLayout passed as refreshLayout.
 */
public interface RefreshListener extends OnRefreshListener {
    /**
     * 刷新
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
