package app.refresh.listener;

/**
 * Combines the refresh and load-more callbacks so one object can handle both.
 */
public interface LoadRefreshListener extends RefreshListener, LoadMoreListener {
}
