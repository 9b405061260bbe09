/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x, which no registry serves).
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** A layout whose content can be pulled down to refresh and pulled up to load more. */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether loading more starts by itself when the content is scrolled to its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Whether a fling past the end of the content bounces the header or footer out a little. */
    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    /** Whether the content may be dragged past its ends even with refresh or load more off. */
    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /** Whether the content scrolls up to show what was loaded when loading more finishes. */
    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);

    /** Whether the footer stays shown under the content once there is no more data. */
    RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled);

    /** The header's height, in dp. */
    RefreshLayout setHeaderHeight(float heightDp);

    /** The footer's height, in dp. */
    RefreshLayout setFooterHeight(float heightDp);

    /** How far past its height the header may be pulled, as a multiple of its height. */
    RefreshLayout setHeaderMaxDragRate(float rate);

    /** How far past its height the footer may be pulled, as a multiple of its height. */
    RefreshLayout setFooterMaxDragRate(float rate);

    /** How far the header must be pulled, as a multiple of its height, to refresh on release. */
    RefreshLayout setHeaderTriggerRate(float rate);

    /** How long the content takes to move back, in ms. */
    RefreshLayout setReboundDuration(int duration);

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header, int width, int height);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer, int width, int height);

    RefreshLayout setRefreshContent(@NonNull View content, int width, int height);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);

    RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider);

    /** Whether all data is loaded; the footer then shows that and loading more stops. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Opens the header and refreshes, as if the user had pulled it. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Finishes loading more after a delay, in ms. */
    RefreshLayout finishLoadMore(int delayed);

    /** Finishes loading more and marks that there is no more data. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Closes an open header or footer without finishing a refresh or load. */
    RefreshLayout closeHeaderOrFooter();

    @NonNull
    ViewGroup getLayout();

    @Nullable
    RefreshHeader getRefreshHeader();

    @Nullable
    RefreshFooter getRefreshFooter();

    @NonNull
    RefreshState getState();

    boolean isRefreshing();

    boolean isLoading();
}
