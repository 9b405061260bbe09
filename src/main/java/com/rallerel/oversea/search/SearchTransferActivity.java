/*
 * Opens a search result URL carried in the launch intent, fetches the results over HTTP and lists
 * them with paging. start puts the URL in the intent; onInitializeUI binds the views and builds
 * the adapter with its plugins; onInitializeData encodes the URL, requests the first page and
 * loads an ad. Each response comes back through SearchTransferActivity$3, which calls showResult
 * to fill the list or showEmptyView; the moreUrl of each page is what the next load-more requests.
 * onResume reports a page view each time the activity comes to the front.
 */
package com.rallerel.oversea.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.search.ad.AdLoaderRecorder;
import com.rallerel.oversea.search.adapter.SearchResultAdapter;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.rallerel.oversea.search.report.SearchPvLob;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.MGRefreshLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

import bridge.CommunicateBridge;
import listener.EventListener;
import channel.AppSession;
import app.core.AppContext;
import app.util.MirrorUtils;
import hook.ImgoContextManager;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import plugin.ReportPlugin;
import plugin.SearchJumpPlugin;
import app.referrer.PathHistory;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.refresh.listener.LoadRefreshListener;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import app.util7.UrlUtils;

/**
 * 自有搜索结果承接页Activity
 */
public class SearchTransferActivity extends RootActivity {
    /**
     * Intent extra key under which start stores the URL and onInitializeData reads it.
     */
    public static final String EXTRA_URL = "url";

    public static final int AD_SLOT_ID = 9000107;//搜索页面广告位

    /**
     * URL of the first page, encoded before it is requested.
     */
    public String currentUrl;
    /**
     * Next page URL taken from the latest page shown; each load-more requests it, and each new
     * page with contents replaces it.
     */
    public String moreUrl;

    public TextView titleView;
    public ImageView backIcon;
    public MGRefreshLayout refreshLayout;
    public MGRecyclerView recyclerView;
    public View emptyView;
    public RelativeLayout adLayout;

    /**
     * Created lazily by getSearchRequester and reused for every page.
     */
    public HttpClient searchRequester;
    public SearchResultAdapter adapter;
    public AdLoaderRecorder adRecorder;//广告加载器
    /**
     * Plugins registered on the adapter as event listeners, in the order SearchJumpPlugin then
     * ReportPlugin.
     */
    public final List<EventListener> itemProviders = new ArrayList<>();

    /**
     * Does nothing for a null or empty URL. The same intent goes to
     * ImgoContextManager.startActivity2 and then to context.startActivity, and any exception from
     * either is printed and swallowed.
     */
    public static void start(@NonNull Context context, @Nullable String url, @Nullable String type, @Nullable String referrerData) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, SearchTransferActivity.class);
        intent.putExtra(EXTRA_URL, url);
        try {
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors let SearchTransferActivity$3 reach this activity's fields and methods,
     * including the private showEmptyView.
     */
    public static String getMoreUrl(SearchTransferActivity activity) {
        return activity.moreUrl;
    }

    public static void requestSearchOf(SearchTransferActivity activity, String url, boolean firstPage) {
        activity.requestSearch(url, firstPage);
    }

    public static MGRefreshLayout getRefreshLayout(SearchTransferActivity activity) {
        return activity.refreshLayout;
    }

    public static boolean checkResultEmpty(SearchTransferActivity activity, boolean firstPage, SearchResultEntity entity) {
        return activity.isResultEmpty(firstPage, entity);
    }

    public static void showEmptyViewOf(SearchTransferActivity activity) {
        activity.showEmptyView();
    }

    @Override
    public int obtainLayoutResourceId() {
        return SearchResourceIds.LayoutResourceIds.activity_search_transfer_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
    }

    /**
     * Uses refreshLayout, so it needs onInitializeUI to have bound the views first.
     */
    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        currentUrl = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(currentUrl)) {
            finish();
        }
        currentUrl = UrlUtils.encodeUrl(currentUrl);

        // Pull-to-refresh does nothing and is disabled just below; pulling up for more requests
        // moreUrl as a later page.
        refreshLayout.setOnRefreshLoadMoreListener(new LoadRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestSearch(moreUrl, false);
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        // The first page request and the ad load start together; results arrive later on the
        // callback.
        requestSearch(currentUrl, true);
        loadAd();
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        titleView = findViewById(SearchResourceIds.ViewResourceIds.title);
        backIcon = findViewById(SearchResourceIds.ViewResourceIds.left_icon);
        refreshLayout = findViewById(SearchResourceIds.ViewResourceIds.refresh);
        recyclerView = findViewById(SearchResourceIds.ViewResourceIds.recycler);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);

        emptyView = findViewById(SearchResourceIds.ViewResourceIds.empty_view);
        adLayout = findViewById(SearchResourceIds.ViewResourceIds.ad_layout);
        backIcon.setOnClickListener(this::onBackClicked);
        adRecorder = new AdLoaderRecorder(this);

        titleView.setBackgroundResource(SearchResourceIds.ColorResourceIds.color_0A0A0A);

        // The plugins are listed before the adapter exists so the loop below can register each one
        // with it.
        itemProviders.add(new SearchJumpPlugin(this));
        itemProviders.add(new ReportPlugin(this));

        adapter = new SearchResultAdapter();
        for (EventListener provider : itemProviders) {
            adapter.addListener(provider);
        }
        // Most bridge callbacks do nothing. The adapter gets the window's display metrics, no
        // intercepted clicks and an empty keyword.
        adapter.setCommunicateBridge(new CommunicateBridge() {
            @Override
            public void onContentClick(int dataPosition, SearchResultEntity.Content.Data itemData) {

            }

            @Override
            public void retrySearch() {

            }

            @Override
            public DisplayMetrics getDisplayMetrics() {
                // Reads the default display's metrics into a new object on every call.
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                return dm;
            }

            @Override
            public boolean interceptClick(int position) {
                return false;
            }

            @Override
            public Activity getActivity() {
                return SearchTransferActivity.this;
            }

            @Override
            public String getKeyword() {
                return "";
            }

            @Override
            public void requestAd(int layout, int dataPosition, RelativeLayout content) {

            }
        });
        MirrorUtils.applyRtlMirror(this, backIcon);
    }

    /**
     * ORs SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN into the decor view's existing flags, keeping the
     * others, so the layout extends under the now transparent status bar.
     */
    private void setTransparentStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int systemUiOptions = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(systemUiOptions);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        SearchPvLob searchPvLob = new SearchPvLob();
        // A nonempty PathHistory.pendingRef is appended with a leading &, so vipStatus 1 and
        // pendingRef a=b give sobody 1&a=b; with no pending ref sobody is just vipStatus.
        String refer = TextUtils.isEmpty(PathHistory.pendingRef) ? "" : "&" + PathHistory.pendingRef;
        searchPvLob.sobody = AppSession.getInstance().vipStatus + refer;
        ReportManager.getInstance().reportPv("so_mid", searchPvLob);

        // Scene entry and the page event are sent on every resume, not only the first.
        MGDCManager.getInstance().enterScene("search_process", this);
        MGDCManager.getInstance().onEvent("page");
    }

    /**
     * Requests run on ThreadManager's network executor, and the HttpClient is built with the
     * application context.
     */
    @NonNull
    public HttpClient getSearchRequester() {
        if (searchRequester == null) {
            CollectCallExecutor callExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
            searchRequester = new HttpClient(AppContext.getContext(), callExecutor, null);
        }
        return searchRequester;
    }

    /**
     * Every page sends the same device, app version, OS and did parameters; a new callback per
     * call remembers whether this was the first page.
     */
    public final void requestSearch(String url, boolean firstPage) {
        HttpParams params = new HttpParams();
        params.put("device", DeviceInfo.getDevice());
        params.put("appVersion", DeviceInfo.getAppVersion());
        params.put("osType", "android");
        params.put("osVersion", DeviceInfo.getOsVersion());
        params.put("did", DeviceInfo.getDid());
        getSearchRequester().setFlag(true).request(url, params, new SearchTransferActivity$3(this, firstPage));
    }

    /**
     * An entity counts as empty when it, its data or data.contents is null or empty, but only for
     * the first page; a later page always gives false, so an empty second page goes on to
     * appendResults, which ends load-more.
     */
    public final boolean isResultEmpty(boolean firstPage, SearchResultEntity entity) {
        boolean result = false;
        if (entity == null || entity.data == null || CollectionUtils.isEmpty(entity.data.contents)) {
            result = true;
        }
        if (firstPage) {
            return result;
        } else {
            return false;
        }
    }

    /**
     * Swaps the refresh layout out for the empty view; nothing here turns them back.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * The title is set on every page that has data. On the first page the contents replace the adapter's data
     * and moreUrl is read from the result.
     */
    public void showResult(boolean firstPage, SearchResultEntity.SearchResult result) {
        if (result != null) {
            titleView.setText(result.title);
        }
        if (firstPage) {
            // result is not null here when reached from the callback, since isResultEmpty already
            // sent a first page with null data to the empty view.
            if (!result.hasMore) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            moreUrl = result.moreUrl;
            adapter.setContents(result.contents);
            // The adapter is attached only now, so the list stays without an adapter until the
            // first page arrives.
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            // Adds 20 dp above the first row only.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.top = ScreenUtil.toPixelsFromDp(getApplicationContext(), 20.0F);
                    }
                }
            });
        } else {
            appendResults(result);
        }
    }

    /**
     * A null or empty later page ends load-more with no further data and leaves moreUrl as it was;
     * otherwise moreUrl advances and the contents are added to the adapter the list holds, which
     * is the one attached on the first page.
     */
    public final void appendResults(SearchResultEntity.SearchResult result) {
        if (result == null || CollectionUtils.isEmpty(result.contents)) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        if (!result.hasMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        moreUrl = result.moreUrl;
        SearchResultAdapter adapter = (SearchResultAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.appendContents(result.contents);
        }
    }

    /**
     * adRecorder is created in onInitializeUI; the null check covers a call before that.
     */
    public final void loadAd() {
        if (adRecorder != null) {
            adRecorder.loadAd(AD_SLOT_ID, 0, adLayout);
        }
    }
}
