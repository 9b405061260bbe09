/*
 * Exposes a refresh flag that callers can both read and set.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

public interface RefreshableView {
    boolean isRefreshing();

    void setRefreshing(boolean refreshing);
}
