package app.refresh.listener;

import androidx.annotation.NonNull;

import refresh.AudioListItem;

/**
 * Load-more callback; receives the AudioListItem passed as refreshLayout.
 */
public interface LoadMoreListener {
    /**
     * 加载更多
     */
    void onLoadMore(@NonNull AudioListItem refreshLayout);

}
