/*
 * Shows paged search results for a keyword in a RecyclerView, with a filter bar, an empty view and
 * load-more. Each query's state lives in searchParams. doSearch, reloadSearch, doFilterResearch
 * and onRefreshLoadMore set its fields, then loadPage sends them. The loadPage callback advances
 * the page index and then replaces the list, appends to it, or shows the empty view. Filter and
 * tab changes go through a debounced reload of the current page. Scroll events hide sub-filters
 * and report each visible item's exposure once, and adCallback lets the adapter load ads and
 * restart the search.
 */
package com.rallerel.oversea.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.referrer.PathHistory;
import app.search.model.PlaybackState;
import util.DensityUtils;
import channel.AppSession;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.indicator.TabIndicator;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.oversea.entrance.viewmodel.SearchActionViewModel;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.search.ad.AdLoaderRecorder;
import com.rallerel.oversea.search.adapter.SearchResultAdapter;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.rallerel.oversea.search.report.SearchPvLob;
import com.rallerel.oversea.search.viewholder.BaseViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.MGRefreshLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import bridge.CommunicateBridge;
import listener.EventListener;
import filter.FilterView;

import plugin.ReportPlugin;
import plugin.SearchJumpPlugin;

import debounce.DebounceTask;

import search.SearchReportUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 搜索结果页
 * 提交搜索关键字之后刷新列表加载搜索结果数据
 */
public class SearchResultFragment extends RootFragment {


    /**
     * Taken from the parent fragment's ViewModelProvider, so it is shared with the parent. It
     * stays null when there is no parent, and every use checks for that.
     */
    public SearchActionViewModel actionViewModel;
    /**
     * These listeners are given to the adapter once, when showResults first creates it. They are
     * added in onInitializeUI.
     */
    public final List<EventListener> filterProviders = new ArrayList<>();

    /**
     * Created lazily by getTaskStarter and reused for every request, so read it through the
     * getter, not the field.
     */
    public HttpClient taskStarter;
    public MGRecyclerView recyclerView;
    public SearchResultAdapter adapter;
    public FilterView filterView;
    public MGRefreshLayout refreshLayout;
    public TextView resultNameView;
    public View emptyView;
    /**
     * The search source, read from the "type" argument. doFilterResearch overwrites it with 6.
     */
    public int searchType;
    public AdLoaderRecorder adLoaderRecorder;
    /**
     * Filled from the default display in onInitializeUI and passed to the adapter through
     * adCallback.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public DebounceTask debounceTask;
    /**
     * This is the target of debounceTask, so a filter or tab change requests the current page with
     * corr 1 and no ty parameter.
     */
    public final Runnable reloadRunnable = this::reloadFirstPage;
    /**
     * Holds the current query: the keyword (name), seqId (cover), sort order, page index and
     * whether more pages may load. It also holds rank (-1 for a new search, 1 for a tab, 2 for a
     * filter item) and visible, which decides whether a response refreshes the filter bar.
     */
    public PlaybackState searchParams = new PlaybackState();
    /**
     * 是否已经加载过数据
     */
    public boolean dataLoaded;

    @Override
    public int obtainLayoutResourceId() {
        return SearchResourceIds.LayoutResourceIds.fragment_search_result_layout;
    }

    public TabIndicator.OnItemSelectedListener tabSelectListener = new FilterTabSelectedListener(this);

    public TabIndicator.OnItemSelectedListener itemSelectListener = this::onFilterItemSelected;

    @Override
    public void onInitializeData(Bundle savedInstanceState) {
        BaseViewHolder.register();
        // Wraps reloadFirstPage with a 600 ms delay. doFilterResearch is the only code here that
        // calls trigger().
        debounceTask = DebounceTask.create(reloadRunnable, 600L, getActivity());
        if (getParentFragment() != null) {
            actionViewModel = new ViewModelProvider(getParentFragment()).get(SearchActionViewModel.class);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchType = bundle.getInt("type");
            // Without arguments no search starts. The keyword and seqId are read from the bundle
            // inside doSearch.
            doSearch(bundle);
        }
    }

    @Override
    public void onInitializeUI(View rootView, Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        recyclerView = rootView.findViewById(SearchResourceIds.ViewResourceIds.lv_search_results);

        filterView = rootView.findViewById(SearchResourceIds.ViewResourceIds.top_filter_view);
        if (filterView != null) {
            filterView.setOnTabSelectedListener(tabSelectListener);
            filterView.setOnItemSelectedListener(itemSelectListener);
        }
        refreshLayout = rootView.findViewById(SearchResourceIds.ViewResourceIds.refresh_layout);
        resultNameView = rootView.findViewById(SearchResourceIds.ViewResourceIds.tv_search_result_name);
        emptyView = rootView.findViewById(SearchResourceIds.ViewResourceIds.empty_view);
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        emptyView.setVisibility(View.GONE);
        Activity context = mActivity;
        if (context != null) {
            WindowManager manager = context.getWindowManager();
            if (manager != null) {
                // Fills displayMetrics in place. Without an activity or a window manager, it is
                // left unfilled.
                manager.getDefaultDisplay().getMetrics(displayMetrics);
            }
        }
        adLoaderRecorder = new AdLoaderRecorder(getActivity());
        addFilterProviders();
        initRecyclerView();
    }


    // 统一管理监听处理
    public final void addFilterProviders() {
        filterProviders.add(new SearchJumpPlugin(getContext()));
        filterProviders.add(new ReportPlugin(getContext()));
    }

    /**
     * 搜索结果数据为空的判断逻辑
     */
    public final boolean isEmptyResponse(SearchResultEntity entity) {
        // A null at any level, or an empty contents list, counts as no results.
        return entity == null || entity.data == null || entity.data.contents == null || entity.data.contents.size() < 1;
    }

    public final boolean canLoadMore() {
        // Called after success has already incremented pageIndex, so pageIndex - 1 is the page
        // just received. For page 1 the index is now 2, and 2 - 1 = 1 is not above 1, so the list
        // is replaced. For page 2 it is 3 - 1 = 2, so the items are appended while loadMore holds.
        return searchParams.isLoadMore() && searchParams.getPageIndex() - 1 > 1;
    }

    public final boolean isLastPageEmpty(SearchResultEntity entity) {
        // True only when the page just received was page 1 and it held no contents, which means
        // the whole search found nothing.
        return (searchParams.getPageIndex() - 1) == 1 && isEmptyResponse(entity);
    }

    /**
     * 加载搜索结果数据
     */
    public final void loadPage(int corr, boolean needSortOrder) {
        // pc asks for 30 items per page and pn is the page to fetch. reloadSearch passes corr 0
        // and adds ty, while the other callers pass corr 1 without ty.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("q", searchParams.getName());
        params.put("pc", 30);
        params.put("pn", searchParams.getPageIndex());
        params.put("corr", corr);
        params.put("seqId", searchParams.getCover());
        if (needSortOrder) {
            params.put("ty", searchParams.getSortOrder());
        }
        // Rank 2 is set only by onFilterItemSelected, so the filter bar's current selections are
        // sent only for filter-item searches.
        if (2 == searchParams.getRank()) {
            filterView.appendFilterParams(params);
        }
        params.put("tab", searchParams.getSortOrder());
        getTaskStarter().setRetryEnabled(true).setHttpWholeResponse(true).request("https://api.example/aphone/search/rebirth",
                params, new ImgoHttpCallBack<SearchResultEntity>() {
                    @Override
                    public void failed(@Nullable SearchResultEntity data, int heavenCode, int code, @Nullable String error, @Nullable Throwable e) {
                        // Ends the load-more spinner, whether the request was a first page or a
                        // later one.
                        refreshLayout.finishLoadMore();
                        // visible is false for load-more and filter-item requests, so those leave
                        // the filter bar alone. For the other requests, the bar gets null items
                        // for the current rank.
                        if (searchParams.isVisible()) {
                            filterView.setFilterItems(searchParams.getRank(), null);
                        }
                        //下拉加载，数据异常情况不展示空布局
                        if (searchParams.getPageIndex() > 1) {
                            // pageIndex is not advanced on failure, so the next load-more asks for
                            // the same page again.
                            return;
                        }
                        showNoResult();
                        // When the server gave no error text, the exception's stack trace is
                        // reported instead.
                        SearchReportUtil.reportEmptyResult(code, TextUtils.isEmpty(error) ?
                                Log.getStackTraceString(e) : error, getTraceObject());
                    }

                    @Override
                    public void success(SearchResultEntity data) {
                        refreshLayout.finishLoadMore();
                        // Advanced before the checks below, which rely on pageIndex - 1 being the
                        // page just received.
                        searchParams.setPageIndex(searchParams.getPageIndex() + 1);
                        if (searchParams.isVisible()) {
                            filterView.setFilterItems(searchParams.getRank(), data == null || data.data == null ? null : data.data.filterItems);
                        }
                        // Later pages go to appendResults, which also ends paging when a page
                        // comes back empty.
                        if (canLoadMore()) {
                            appendResults(data);
                            return;
                        }
                        if (isLastPageEmpty(data)) {
                            showNoResult();
                            SearchReportUtil.reportEmptyResultDefault(getTraceObject());
                        } else {
                            // showResults replaces the whole list with this response.
                            showResults(data);
                        }
                    }
                });
    }

    private void initRecyclerView() {
        // Pull-down refresh is off. Only pulling up at the end loads more, through
        // onRefreshLoadMore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::onRefreshLoadMore);
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addOnScrollListener(scrollListener);
        // Any touch on the list hides the keyboard.
        recyclerView.setOnTouchListener(this::onFilterTouch);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first item gets a 4 dp gap above it.
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.top = DensityUtils.toPixelsFromDp(getContext(), 4.0F);
                }
            }
        });
    }

    /**
     * Restarts the current query with the same keyword and seqId after a reset, sending corr 0 and
     * the sort order. adCallback.retrySearch calls it.
     */
    public void reloadSearch() {
        if (isDestroyed()) {
            return;
        }
        String name = searchParams.getName();
        String cover = searchParams.getCover();
        // The keyword and seqId are read before reset and written back after it, so they survive
        // the reset.
        searchParams.reset();
        searchParams.setName(name);
        searchParams.setCover(cover);
        searchParams.setRank(-1);
        searchParams.setVisible(true);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableLoadMore(true);
        loadPage(0, true);
    }

    public final void reloadFirstPage() {
        loadPage(1, false);
    }

    /**
     * Returns false so the touch is not consumed and the list can still scroll.
     */
    public final boolean onFilterTouch(View v, MotionEvent event) {
        dismissInputMethod();
        return false;
    }

    /**
     * A SearchFragment parent hides its input directly. Otherwise the view model, when present, is
     * told through state 2.
     */
    private void dismissInputMethod() {
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).hideInputJust();
        } else if (actionViewModel != null) {
            actionViewModel.onStateChanged(2);
        }
    }

    /**
     * 下拉加载数据
     */
    public final void onRefreshLoadMore(RefreshLayout refreshLayout) {
        // Reports the page about to be requested, before loadPage's success advances the index.
        if (actionViewModel != null) {
            actionViewModel.reportSearchFromType(searchParams.getName(), searchType, searchParams.getPageIndex(), getFilterParams());
        }
        // Load-more responses must not rebuild the filter bar, so visible is cleared before the
        // next page loads.
        searchParams.setVisible(false);
        loadPage(1, false);
    }

    /**
     * Rank 2 makes loadPage send the filter bar's selections. visible false keeps the bar's items
     * unchanged when the response arrives.
     */
    public final void onFilterItemSelected(View originView, int select, int preSelect) {
        if (select != preSelect) {
            searchParams.setVisible(false);
            searchParams.setRank(2);
            doFilterResearch();
        }
    }

    /**
     * 增加搜索结果数据到列表
     */
    public final void appendResults(SearchResultEntity entity) {
        // An empty later page ends paging: loadMore is cleared and the footer switches to its
        // no-more-data state.
        if (isEmptyResponse(entity)) {
            searchParams.setLoadMore(false);
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Uses the adapter attached to the list, which showResults set.
        SearchResultAdapter adapter = (SearchResultAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.appendContents(entity.data.contents);
        }
    }

    /**
     * 显示搜索结果数据
     */
    public final void showResults(SearchResultEntity entity) {
        emptyView.setVisibility(View.GONE);
        // noMoreData holds the server's hasMore flag. When it is true, loadMore stays on and the
        // footer is told more data exists.
        boolean noMoreData = entity.data.hasMore;
        searchParams.setLoadMore(noMoreData);
        refreshLayout.setNoMoreData(!noMoreData);
        // The adapter is built once, with the listeners and the ad bridge, and reused afterwards.
        // Later searches only replace its contents.
        if (adapter == null) {
            adapter = new SearchResultAdapter();
            for (EventListener provider : filterProviders) {
                adapter.addListener(provider);
            }
            adapter.setCommunicateBridge(adCallback);
        }
        // Lets the next onScrolled report exposure for the newly bound items.
        dataLoaded = true;
        adapter.setContents(entity.data.contents);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 展示搜索结果为空的ui
     */
    public final void showNoResult() {
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setNoMoreData(true);
        // The empty message includes the searched keyword.
        String noText = getString(SearchResourceIds.StringResourceIds.search_no_result, searchParams.getName());
        resultNameView.setText(noText);
        emptyView.setVisibility(View.VISIBLE);
        SearchPvLob pvLob = new SearchPvLob();
        // The page view for an empty result is reported with sores set to "1".
        pvLob.sores = "1";
        ReportManager.getInstance().reportPv("so_result", pvLob);
    }

    /**
     * 定制的用于上报页面pv的api
     */
    public void reportPageView(boolean deal) {
        if (deal) {
            SearchPvLob pvLob = new SearchPvLob();
            // When a pending referrer is set, "&" plus its value is appended after the VIP status
            // in sobody.
            String body = TextUtils.isEmpty(PathHistory.pendingRef) ? "" : "&" + PathHistory.pendingRef;
            pvLob.cpid = searchParams.getSortOrder();
            pvLob.skw = searchParams.getName();
            pvLob.sobody = AppSession.getInstance().vipStatus + body;
            ReportManager.getInstance().reportPv("so_result", pvLob);
            MGDCManager.getInstance().enterScene("search_results", this);
            MGDCManager.getInstance().onEvent("page");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports a page view each time the fragment is shown again; onVisibleChanged does the
        // same.
        if (!hidden) {
            reportPageView(true);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            reportPageView(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onIntentAction(@Nullable Bundle bundle) {
        super.onIntentAction(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @NonNull
    public HttpClient getTaskStarter() {
        // Built on first use with the network executor and kept for the fragment's lifetime, so
        // onDestroy cancels through the same client that sent the requests.
        if (taskStarter == null) {
            CollectCallExecutor networkExecutorService = new CollectCallExecutor(
                    ThreadManager.getNetWorkExecutorService(), false);
            taskStarter = new HttpClient(AppContext.getContext(), networkExecutorService, null);
        }
        return taskStarter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (debounceTask != null) {
            debounceTask = null;
        }
        // Cancels the client's requests so their callbacks no longer reach this fragment.
        if (getTaskStarter() != null) {
            getTaskStarter().cancel(null);
        }
    }

    // 筛选条件变化后从第一页重新加载
    @WithTryCatchRuntime()
    public void doFilterResearch() {
        // Any filter or tab change restarts from page 1 with load-more enabled.
        searchParams.setPageIndex(1);
        searchParams.setLoadMore(true);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableLoadMore(true);
        // The request itself runs later through the debounced reloadFirstPage, so the state above
        // must be set before this trigger.
        debounceTask.trigger();
        // 6 marks a filter-driven search, both in the reports below and in later load-more
        // reports.
        searchType = 6;
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).reportSearchFromType(searchParams.getName(), 6);
        } else if (actionViewModel != null) {
            actionViewModel.reportSearchFromType(searchParams.getName(), 6, 1, getFilterParams());
        }
    }

    /**
     * 当前的筛选参数
     */
    @WithTryCatchRuntime()
    public HashMap<String, String> getFilterParams() {
        // Null when the layout has no filter bar.
        return filterView == null ? null : filterView.getFilterParams();
    }

    @WithTryCatchRuntime
    public void doSearch(Bundle bun) {
        if (isDestroyed()) {
            return;
        }
        // A new search from the bundle. Rank -1 and visible true let the response fill the filter
        // bar.
        searchParams.reset();
        searchParams.setName(bun.getString("jump_search_keyword"));
        searchParams.setCover(bun.getString("seqId"));
        searchParams.setRank(-1);
        searchParams.setVisible(true);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableLoadMore(true);
        loadPage(1, false);
    }

    @WithTryCatchRuntime()
    public void reportExposureSuggestionItem() {
        if (isDestroyed() || recyclerView == null || adapter == null) {
            return;
        }
        // The cast relies on initRecyclerView having set a LinearLayoutManager subclass.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int start = layoutManager.findFirstVisibleItemPosition();
        int endPos = layoutManager.findLastVisibleItemPosition();
        List<SearchResultEntity.Content> contents = adapter.getContents();
        // Skips reporting when no item is laid out (position -1) or when the visible range runs
        // past the adapter's contents.
        if (start < 0 || endPos >= contents.size()) {
            return;
        }
        StringBuilder label = new StringBuilder();
        for (int i = start; i <= endPos; i++) {
            SearchResultEntity.Content results = contents.get(i);
            // Each item is marked so it is reported only once. For example, visible items 3 to 5,
            // none reported yet, add "smod=<type>&pos=<idx>" three times, joined by commas.
            if (results != null && !results.hasReportExposure) {
                results.hasReportExposure = true;
                label.append("smod=").append(results.type).append("&pos=").append(results.idx);
                if (i != endPos) {
                    label.append(",");
                }
            }
        }
        // The joined label goes out in a single exposure call.
        ExposureReporter.getInstance(getContext()).sendExposureWithLabel(AppSession.getInstance().playId,
                AppSession.getInstance().catId, "", "108", label.toString());
    }

    /**
     * 滑动监听
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Dragging the list closes any open sub-filter panel.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                filterView.setSubFiltersVisible(false);
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //滑动结束后检查是否需要上报曝光item
                reportExposureSuggestionItem();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // RecyclerView also calls onScrolled after a layout, so this reports the first screen
            // of new results once, without the user scrolling.
            if (dataLoaded) {
                dataLoaded = false;
                reportExposureSuggestionItem();
            }
        }
    };

    /**
     * 广告加载处理
     */
    public final CommunicateBridge adCallback = new CommunicateBridge() {
        @Override
        public void requestAd(int limitSize, int currentPageIndex, RelativeLayout target) {
            // Ads load only after onInitializeUI has created the recorder.
            if (adLoaderRecorder != null) {
                adLoaderRecorder.loadAd(limitSize, currentPageIndex, target);
            }
        }

        @Override
        public void onContentClick(int source, SearchResultEntity.Content.Data data) {
        }

        @Override
        public boolean interceptClick(int pageSource) {
            return false;
        }

        @Override
        public Activity getActivity() {
            return SearchResultFragment.this.mActivity;
        }

        @Override
        public DisplayMetrics getDisplayMetrics() {
            // Filled in onInitializeUI.
            return displayMetrics;
        }

        @Override
        public String getKeyword() {
            return searchParams.getName();
        }

        @Override
        public void retrySearch() {
            // Lets the adapter restart the current search while keeping the keyword and seqId.
            SearchResultFragment.this.reloadSearch();
        }
    };

}
