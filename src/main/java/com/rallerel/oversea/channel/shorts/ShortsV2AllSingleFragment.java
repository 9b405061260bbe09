/*
 * Shows one tab of a shorts feed as a two-column staggered grid that loads page by page from a
 * single endpoint. refresh asks for page 1 and getMore asks for the next page, handing the reply
 * to RefreshCallback or LoadMoreCallback. Those callbacks write back through the static accessors
 * at the bottom, calling handlerData to replace or extend the shared item list and
 * checkDataIfEmpty to toggle the empty view. The loadingMore, refreshing, noMoreData and pageNum
 * fields coordinate the two paths, and the first refresh waits until the tab is first visible.
 */
package com.rallerel.oversea.channel.shorts;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import res.R;
import scheme.dispatch.SchemeOpener;
import app.util7.Logger2;
import app.util7.ScreenUtil;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.channel.selected.data.ShortsAllSingleEntity;
import com.cyvenor.widget.CommonEmptyLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.LoadPriority;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.MGRefreshLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShortsV2AllSingleFragment extends RootFragment {

    /**
     * Endpoint used for both refresh and load-more; only the pageNum parameter differs between
     * them.
     */
    public static final String FEED_URL = "https://api.video.example/culture/ugc/short/all/feed/list";
    public static final int PAGE_SIZE = 10;

    /**
     * Backing list shared with the adapter. handlerData replaces or appends to it, and
     * checkDataIfEmpty reads it to decide whether the empty view shows.
     */
    private final ArrayList<ShortsAllSingleEntity.HitDoc> hitDocs = new ArrayList<>();

    private String tabKey;
    private String navName;

    /**
     * Last page whose items were added. getMore asks for pageNum + 1, and only the callbacks
     * advance it, after a non-empty reply.
     */
    private int pageNum = 1;
    /**
     * loadingMore and refreshing mark a request in flight. Each is set before its request and
     * cleared by its callback, and getMore starts nothing while either is set.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;
    /**
     * Set from the reply's hasMore, or true on an empty page. While it is true, getMore only shows
     * the no-more-data footer.
     */
    private boolean noMoreData = false;

    private MGRecyclerView recyclerView;
    private MGRefreshLayout refreshLayout;
    private CommonEmptyLayout emptyLayout;
    private CommonAdapter<ShortsAllSingleEntity.HitDoc> adapter;

    /**
     * Created in onCreate and reused by every request. refresh cancels the executor when a
     * load-more is pending, and onDestroy cancels it and drops the client.
     */
    private HttpClient httpClient;
    private CollectCallExecutor executor;

    private long createTime = System.currentTimeMillis();

    /**
     * Holds back the first request until the fragment first becomes visible; after that it stays
     * false.
     */
    private boolean pendingFirstRefresh = true;

    /**
     * navName goes into click reports and tabKey into every feed request; the no-argument
     * constructor leaves both null.
     */
    public ShortsV2AllSingleFragment(String navName,String tabKey){
        this.tabKey = tabKey;
        this.navName = navName;
    }

    public ShortsV2AllSingleFragment() {}

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_shorts_all_single;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executor =  new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(),false);
        httpClient = new HttpClient(getActivity(), executor,null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null){
            executor.cancel(null);
        }
        httpClient = null;
    }


    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        Log.e("shorts5__"," onInitializeUI mTabKey:" + tabKey);
        refreshLayout = contentView.findViewById(R.id.shorts_refresh_layout);
        emptyLayout = contentView.findViewById(R.id.shorts_single_empty_layout);

        // 设置刷新监听
        refreshLayout.setOnLoadMoreListener(item -> onLoadMore(item));
        refreshLayout.setOnRefreshListener(item -> onPullRefresh(item));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        // 双列瀑布流布局
        recyclerView = contentView.findViewById(R.id.shorts_rv);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        initAdapter();
        recyclerView.setAdapter(adapter);

        Log.e("shorts5__"," onInitializeUI finish");
    }

    private void onPullRefresh(RefreshLayout item) {
        refresh();
    }

    private void onLoadMore(RefreshLayout item) {
        getMore();
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // 第一次可见时刷新
        if (isVisible && pendingFirstRefresh) {
            refresh();
            pendingFirstRefresh = false;
        }
    }



    /**
     * Hides the empty view and reloads page 1; checkDataIfEmpty shows it again if the reply leaves
     * the list empty.
     */
    private void onEmptyRetry(View v) {
        emptyLayout.setVisibility(View.GONE);
        refresh();
    }

    @WithTryCatchRuntime
    private void refresh(){
        // A refresh takes priority over a pending load-more. The executor is cancelled and paging
        // is reset to page 1 before the new request starts.
        if (loadingMore){
            executor.cancel(null);
            loadingMore = false;
            noMoreData = false;
            pageNum = 1;
            refreshLayout.finishLoadMore();
        }

        // Only one refresh at a time. Calls made while one is pending are dropped until
        // RefreshCallback clears the flag.
        if (refreshing){
            return;
        }
        refreshing = true;

        HttpParams params = new ImgoHttpParams();
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNum", 1);
        params.put("tabKey", tabKey);
        // ShortsAllSingleEntity is the whole answer (code, msg and the page in data).
        httpClient.setFlag(true)
                .request(FEED_URL, params, new RefreshCallback(this));
    }

    @WithTryCatchRuntime
    private void getMore(){
        // Guards run in this order: a load-more already pending, then a refresh pending (close the
        // footer so it stops spinning), then no further pages (show the no-more-data footer).
        if (loadingMore) {
            Logger2.debug("shorts5__","getMore return isGettingMore ");
            return;
        }

        if (refreshing) {
            refreshLayout.finishLoadMore();
            Logger2.debug("shorts5__","getMore return isRefreshing ");
            return;
        }

        if (noMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            Logger2.debug("shorts5__","getMore return no more ");
            return;
        }

        loadingMore = true;
        HttpParams params = new ImgoHttpParams();

        // Example: after a refresh pageNum is 1, so this asks for page 2. LoadMoreCallback
        // receives 2 and stores it only if that page holds items.
        int nextPage = pageNum + 1;
        params.put("pageSize", PAGE_SIZE);
        params.put("pageNum", nextPage);
        params.put("tabKey", tabKey);
        Log.e("shorts5__","start getMore ");
        httpClient.setFlag(true)
                .request(FEED_URL, params, new LoadMoreCallback(this, nextPage));
    }

    @WithTryCatchRuntime
    private void checkDataIfEmpty() {
        // Runs after every refresh reply, success or failure. The retry listener is attached each
        // time the empty view is shown.
        if (hitDocs.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setContentOnClickListener(v -> onEmptyRetry(v));
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void reportClick(String vid,String plid) {
        // Example payload: navname=Drama&vid=12&plid=34, where the item's partId goes in as vid
        // and its clipId as plid.
        String plu = "navname=" + navName + "&vid=" + vid + "&plid=" + plid;
        EventClickData data = new EventClickData("short", "4", plu);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
    }

    @WithTryCatchRuntime
    private void initAdapter() {
        ImageRequestOptions options = new ImageRequestOptions.OptionsBuilder()
                .withWidth(0)
                .withGrayscale(true)
                .withDiskCache(true)
                .withMemoryCache(false)
                .withErrorResId(R.drawable.icon_default_bg)
                .withQuality(3)
                .withDiskPolicy(DiskPolicy.SOURCE)
                .withPriority(LoadPriority.HIGH)
                .build();

        adapter = new CommonAdapter<ShortsAllSingleEntity.HitDoc>(hitDocs, LayoutInflater.from(getContext())) {
            @Override
            @WithTryCatchRuntime
            public void setUI(ViewHelper holder, int itemPosition, ShortsAllSingleEntity.HitDoc data, @NonNull List<Object> payLoads) {
                ImageView cover = (ImageView) holder.findView(R.id.iv_single_cover);
                // 屏幕宽度减去40dp，再除以2
                float width = (ScreenUtil.getScreenWidth(ShortsV2AllSingleFragment.this.getContext()) - ScreenUtil.dpToPx(ShortsV2AllSingleFragment.this.getContext(), 40f)) / 2f;
                // 计算高度，按 257:181 比例
                float imgHeight = width * 257f / 181f;

                ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT ;
                layoutParams.height = (int) imgHeight;
                cover.setLayoutParams(layoutParams);

                ImageLoader.load(cover, data.getImg(), options, null);
                holder.setText(R.id.tv_shorts_description, data.getTitle());

                // Only aiType 1 shows the AI label. Any other value hides it, which also resets a
                // recycled view that showed it before.
                if (data.getAiType() == 1) {
                    holder.findView(R.id.tv_shorts_ai).setVisibility(View.VISIBLE);
                } else {
                    holder.findView(R.id.tv_shorts_ai).setVisibility(View.GONE);
                }

                // Shows up to three tags, one per text view, and hides the rest, so a list of four
                // or more shows only its first three. Each branch sets all three views because
                // holders are recycled.
                List<String> kind = data.getKind();
                if (kind == null || kind.isEmpty()) {
                    holder.findView(R.id.tv_tag1).setVisibility(View.GONE);
                    holder.findView(R.id.tv_tag2).setVisibility(View.GONE);
                    holder.findView(R.id.tv_tag3).setVisibility(View.GONE);
                } else if (kind.size() == 1) {
                    holder.setText(R.id.tv_tag1, kind.get(0));
                    holder.findView(R.id.tv_tag1).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tv_tag2).setVisibility(View.GONE);
                    holder.findView(R.id.tv_tag3).setVisibility(View.GONE);
                } else if (kind.size() == 2) {
                    holder.setText(R.id.tv_tag1, kind.get(0));
                    holder.setText(R.id.tv_tag2, kind.get(1));
                    holder.findView(R.id.tv_tag1).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tv_tag2).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tv_tag3).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_tag1, kind.get(0));
                    holder.setText(R.id.tv_tag2, kind.get(1));
                    holder.setText(R.id.tv_tag3, kind.get(2));
                    holder.findView(R.id.tv_tag1).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tv_tag2).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tv_tag3).setVisibility(View.VISIBLE);
                }

                // 点击事件跳转
                holder.getView().setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(data.getSchema()) && ShortsV2AllSingleFragment.this.getContext() != null) {
                        SchemeOpener.openInternalUrl(ShortsV2AllSingleFragment.this.getContext(), data.getSchema());
                        ShortsV2AllSingleFragment.this.reportClick(data.getPartId(),data.getClipId());
                    }
                });
            }

            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.item_shorts_all_single;
            }
        };
    }

    @WithTryCatchRuntime
    private void handlerData(boolean isRefreshing,ShortsAllSingleEntity.DataBean data) {
        // Refresh replaces the whole list and hands it to the adapter. Load-more appends and
        // notifies only the new range: for example, 10 items shown plus 10 new gives
        // notifyItemRangeInserted(10, 10).
        if (isRefreshing) {
            hitDocs.clear();
            hitDocs.addAll(data.hitDocs);
            adapter.setData2(hitDocs);
        } else {
            int startPos = hitDocs.size();
            hitDocs.addAll(data.hitDocs);
            adapter.notifyItemRangeInserted(startPos, data.hitDocs.size());
        }

        Log.e("shorts5__"," handlerData mDataList size:" + hitDocs.size());
    }

    // 供回调类访问内部状态
    public static MGRefreshLayout getRefreshLayout(ShortsV2AllSingleFragment fragment) {
        return fragment.refreshLayout;
    }

    public static boolean isNoMoreData(ShortsV2AllSingleFragment fragment) {
        return fragment.noMoreData;
    }

    public static boolean setNoMoreData(ShortsV2AllSingleFragment fragment, boolean noMoreData) {
        fragment.noMoreData = noMoreData;
        return noMoreData;
    }

    public static int setPageNum(ShortsV2AllSingleFragment fragment, int pageNum) {
        fragment.pageNum = pageNum;
        return pageNum;
    }

    public static void invokeHandlerData(ShortsV2AllSingleFragment fragment, boolean isRefreshing, ShortsAllSingleEntity.DataBean data) {
        fragment.handlerData(isRefreshing, data);
    }

    public static boolean setRefreshing(ShortsV2AllSingleFragment fragment, boolean refreshing) {
        fragment.refreshing = refreshing;
        return refreshing;
    }

    public static void invokeCheckDataIfEmpty(ShortsV2AllSingleFragment fragment) {
        fragment.checkDataIfEmpty();
    }

    public static boolean setLoadingMore(ShortsV2AllSingleFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
        return loadingMore;
    }

}
