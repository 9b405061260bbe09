package app.refresh.listener;

import androidx.annotation.NonNull;

import refresh.AudioListItem;

/**
 * Refresh callback; receives the AudioListItem passed as refreshLayout.
 */
public interface RefreshListener {
    /**
     * 刷新
     */
    void onRefresh(@NonNull AudioListItem refreshLayout);
}
