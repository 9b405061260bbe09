/*
 * Shows a paged list under a banner header. A banner request and a paged list request run
 * together. Each saves its result to AppSettings as JSON on success and reads that JSON back when
 * a request fails while nothing is shown yet. bannerLoaded and listLoaded gate loadDataIfNeeded,
 * so creating the view, showing the fragment again, retry and reload only refetch until both flags
 * are set. pageIndex is raised before each list request and lowered on failure; page 1 replaces
 * the adapter data and later pages append. Scrolling reports to a VisibilityListener whether the
 * list has left the top, and the scroll tracker is started and stopped as visibility changes.
 */
package com.cyvenor.noah.module_main;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.compc_play.stats.PlayerStats;
import com.cyvenor.noah.compc_play.util.LoginHelper;
import com.cyvenor.noah.compc_play.util.config.CacheFeatureFlags;
import com.cyvenor.noah.datalib.media.DiscoverItem;
import com.cyvenor.noah.datalib.media.MediaItem;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.datalib.networkpacket.BannerPacket;
import com.cyvenor.noah.datalib.networkpacket.DiscoverPacket;
import com.cyvenor.noah.imagelib.NoahDrawView;
import com.cyvenor.noah.module_main.adapter.discover.DiscoverAdapter;
import com.cyvenor.noah.module_main.feed.tracker.FeedAdapterHelper;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.medium.common.LifeNetCallback;
import com.cyvenor.noah.pro_framework.medium.router.DeepLinkManager;
import com.cyvenor.noah.pro_framework.service.event.EventFactory;
import com.cyvenor.noah.pro_framework.service.event.ServiceEvent;
import com.cyvenor.noah.toolslib.settings.AppSettings;
import com.cyvenor.noah.toolslib.thread.ThreadDispatcher;
import com.cyvenor.noah.toolslib.ScreenUtils2;
import com.cyvenor.noah.toolslib.UrlUtils;
import com.cyvenor.noah.viewlib.listener.RetryListener;
import com.cyvenor.noah.viewlib.fragment.BaseFragment2;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;
import com.cyvenor.noah.viewlib.opensource.banner.Banner;
import com.cyvenor.noah.viewlib.opensource.banner.a.b;
import com.cyvenor.noah.viewlib.opensource.banner.loader.ImageLoaderInterface;
import com.cyvenor.noah.youliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */

public class DiscoverFragment extends BaseFragment2 implements ViewPager.OnPageChangeListener, LoadMoreRecycleView.OnLoadMoreListener, b {
    private static final String TAG = "DiscoverFragment";
    private DiscoverAdapter adapter;
    private LoadMoreRecycleView recyclerView;
    private Banner bannerView;
    private View headerView;
    /**
     * Set in createView before initViews runs, because initBanner derives the banner height from
     * it.
     */
    private int screenWidth;
    private NoahDrawView bannerBackground;

    /**
     * Banner items in page order; positions from onPageSelected and d index into it, so it must
     * stay aligned with the URL list handed to bannerView.
     */
    private ArrayList<MediaItem> mediaList = new ArrayList<>();

    /**
     * Last page requested, 0 meaning none yet; loadPage increments before requesting, so the first
     * request asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * Taken from the latest page that came back with a list; onLoadMore requests nothing while it
     * is false.
     */
    private boolean hasMore = false;
    private boolean bannerLoaded = false; // banner是否加载完成
    private boolean listLoaded = false; // 列表是否加载完成
    /**
     * Added as a scroll listener and bound to this fragment in initViews, then started and stopped
     * through startTracking and stopTracking.
     */
    private FeedAdapterHelper scrollTracker = new FeedAdapterHelper();

    private boolean topVisible = true; // 列表是否在顶部

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before initViews, which sizes the banner from screenWidth.
        screenWidth = ScreenUtils2.getScreenWidth(inflater.getContext());
        View view = inflater.inflate(R.layout.fragment_noah_discover, container, false);
        initViews(inflater, view);
        // Both flags start false, so the first view creation always starts both requests.
        loadDataIfNeeded();
        return view;
    }

    private void loadDataIfNeeded() {
        // Both requests are sent whenever either flag is false, so if only the list failed the
        // banner is fetched again as well.
        if (!bannerLoaded || !listLoaded) {
            showLoading();

            fetchMedia();
            resetAndLoad();
        }
    }


    /**
     * 重置分页信息，并拉取第1页数据
     */
    private void resetAndLoad() {
        // Resetting to 0 makes loadPage ask for page 1, and the page-1 branch replaces the adapter
        // data instead of appending.
        pageIndex = 0;
        loadPage();
    }

    /**
     * 失败时回调，尝试加载缓存的数据
     */
    private void onRequestFailed(int requestingPage) {
        // The cache is applied only while the adapter is empty, so pages already shown are not
        // replaced; any parse failure is caught and the list stays as it was.
        if (adapter != null && adapter.isEmpty()) {
            // 加载缓存
            try {
                String content = AppSettings.getDiscoverListCache();
                List<DiscoverItem> discoverItems = new Gson().fromJson(content, new TypeToken<List<DiscoverItem>>() {
                }.getType());
                adapter.setData(discoverItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The page-1 event is posted on success and on failure, so receivers get it whatever the
        // outcome.
        if (requestingPage == 1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(EventFactory.create(1020, null));
        }
        recyclerView.setLoading(false);
        // 出错时，pageIndex需要保持和列表数据的pageIndex一致
        pageIndex--;
        // 隐藏loading
        hideLoading();
        // Undoes the increment from loadPage; for example, a failed page 3 leaves pageIndex at 2,
        // so the next load-more asks for page 3 again.
        updateEmptyState();
    }

    /**
     * 拉取列表数据
     */
    private void loadPage() {
        pageIndex++;
        // Captured because pageIndex can move on, through another load-more or resetAndLoad,
        // before this callback runs; the branches below must use the page this request asked for.
        final int requestingPage = pageIndex;
        NoahApi.getDiscoverApi().getDiscoverList(pageIndex, new LifeNetCallback<BaseNetWorkModule<DiscoverPacket>>(getLifecycle()) {
            @Override
            public void onErrorResponse(BaseNetWorkModule<DiscoverPacket> discoverPacketBaseNetWorkModule) {
                onRequestFailed(requestingPage);
            }

            @Override
            public void onNext(BaseNetWorkModule<DiscoverPacket> discoverPacketBaseNetWorkModule) {
                if (discoverPacketBaseNetWorkModule.getData() != null) {
                    DiscoverPacket discoverPacket = discoverPacketBaseNetWorkModule.getData();
                    // A packet with no list hides loading and returns before listLoaded is set, so
                    // loadDataIfNeeded will request again.
                    if (discoverPacket.getList() == null) {
                        recyclerView.setLoading(false);
                        hideLoading();
                        updateEmptyState();
                        return;
                    }
                    // Page 1 replaces the data, scrolls to the top, posts the event and caches the
                    // list; only this page is ever cached, so a later fallback restores the first
                    // page only.
                    if (requestingPage == 1) {
                        adapter.setData(discoverPacket.getList());
                        // 延迟扫描
                        ThreadDispatcher.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTracker.startTracking(recyclerView);
                            }
                        }, 500);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        org.greenrobot.eventbus.EventBus.getDefault().post(EventFactory.create(1020, null));

                        // save cache
                        String json = new Gson().toJson(discoverPacket.getList());
                        AppSettings.saveDiscoverListCache(json);
                    } else {
                        // Later pages append to what the adapter already holds.
                        adapter.addData(discoverPacket.getList());
                    }
                    // Left unchanged when the response data is null, since this line sits inside
                    // that check.
                    hasMore = discoverPacket.isMore();
                }

                // Also reached when getData() is null, so such a response marks the list loaded
                // while adding nothing.
                listLoaded = true;
                recyclerView.setLoading(false);
                // 隐藏loading
                hideLoading();
                updateEmptyState();
            }

            @Override
            public void onFail(Throwable throwable) {
                onRequestFailed(requestingPage);
            }
        });
    }


    private void updateEmptyState() {
        // A null adapter counts as not empty, so the empty view is hidden.
        if (adapter != null && adapter.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * 根据mediaList的数据显示/隐藏banner
     * 如果没有数据，需要隐藏banner区域
     */
    private void updateBannerVisibility() {
        if (mediaList.isEmpty()) {
            // headerView holds the banner layout, so the whole banner area collapses when there
            // are no items.
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 如果没有数据，加载缓存
     */
    private void loadCachedMedia() {
        // Runs only when nothing is shown, so a failure after a good fetch keeps the current
        // banners. bannerLoaded stays false either way, so the next loadDataIfNeeded asks for the
        // banner again.
        if (mediaList.isEmpty()) {
            try {
                String mediaListJson = AppSettings.getBannerCache();
                List<MediaItem> mediaSet = new Gson().fromJson(mediaListJson, new TypeToken<List<MediaItem>>() {
                }.getType());
                mediaList.addAll(mediaSet);
                if (bannerView != null) {
                    ArrayList<String> bannerUrls = new ArrayList<>();
                    for (MediaItem media : mediaSet) {
                        bannerUrls.add(media.getImageUrl());
                    }
                    // An empty URL list is never handed to the banner.
                    if (bannerUrls.size() > 0) {
                        bannerView.b(bannerUrls);
                        bannerView.a();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateBannerVisibility();
    }

    /**
     * 获取顶部大Banner列表
     */
    private void fetchMedia() {
        NoahApi.getDiscoverApi().getBannerList(new LifeNetCallback<BaseNetWorkModule<BannerPacket>>(getLifecycle()) {
            @Override
            public void onErrorResponse(BaseNetWorkModule<BannerPacket> bannerPacketBaseNetWorkModule) {
                loadCachedMedia();
            }

            @Override
            public void onNext(BaseNetWorkModule<BannerPacket> bannerPacketBaseNetWorkModule) {
                if (bannerPacketBaseNetWorkModule.getData() != null) {
                    BannerPacket bannerPacket = bannerPacketBaseNetWorkModule.getData();
                    // Returns before bannerLoaded is set and before the visibility update, so the
                    // header keeps its state and the banner is requested again next time.
                    if (bannerPacket.getList() == null) {
                        return;
                    }
                    // Clearing before adding keeps mediaList in the same order as the URL list
                    // built below.
                    mediaList.clear();
                    mediaList.addAll(bannerPacket.getList());
                    // save cache
                    String json = new Gson().toJson(bannerPacket.getList());
                    AppSettings.saveBannerCache(json);

                    if (bannerView != null) {
                        ArrayList<String> bannerUrls = new ArrayList<>();
                        for (MediaItem media : bannerPacket.getList()) {
                            bannerUrls.add(media.getImageUrl());
                        }
                        if (bannerUrls.size() > 0) {
                            bannerView.b(bannerUrls);
                            bannerView.a();
                        }
                    }

                    bannerLoaded = true;
                }
                // Also runs when getData() is null, which hides the header if mediaList is still
                // empty.
                updateBannerVisibility();
            }

            @Override
            public void onFail(Throwable throwable) {
                loadCachedMedia();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // 播放列表必须打开
        if (PlayListManager.isEnabled() && isFragmentVisible() && isVisible() && !isHidden()) {
            startTracking();
        }
    }

    /**
     * Walks up the parent chain and stops at the first ancestor that is not visible; for example,
     * this fragment and its parent visible but the grandparent not gives false. With no parent the
     * result is this.isVisible().
     */
    private boolean isFragmentVisible() {
        Fragment parentFragment = getParentFragment();
        boolean visible = this.isVisible();
        while (parentFragment != null) {
            if (visible && parentFragment.isVisible()) {
                visible = true;
            } else {
                visible = false;
            }

            if (!visible) {
                break;
            }
            parentFragment = parentFragment.getParentFragment();
        }
        return visible;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTracking();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, missing data is reloaded, bannerView.b() is called and tracking
        // starts, but only if PlayListManager is enabled. When hidden, bannerView.c() is called
        // and tracking stops regardless of that flag.
        if (!hidden) {
            // 必须打开播放列表
            if (PlayListManager.isEnabled()) {
                loadDataIfNeeded();
                if (bannerView != null) {
                    bannerView.b();
                }
                startTracking();
            }
        } else {
            // 隐藏
            if (bannerView != null) {
                bannerView.c();
            }
            stopTracking();
        }
    }


    /**
     * Public and null-guarded because callers may reach it before createView has set recyclerView.
     */
    public void startTracking() {
        if (recyclerView != null) {
            scrollTracker.startTracking(recyclerView);
        }
    }

    public void stopTracking() {
        if (recyclerView != null) {
            scrollTracker.stopTracking(recyclerView);
        }
    }


    private void initViews(LayoutInflater inflater, View view) {
        recyclerView = view.findViewById(R.id.activities_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Inflated against recyclerView without attaching, then handed to the adapter as its
        // header.
        headerView = inflater.inflate(R.layout.layout_noah_discover_banner, recyclerView, false);
        initBanner(headerView);
        hideBannerBackground(headerView);
        FrameLayout topBannerLayout = headerView.findViewById(R.id.fl_top_banner);
        setBannerContainer(topBannerLayout);

        adapter = new DiscoverAdapter();
        adapter.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollTracker);
        scrollTracker.bind(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager(); // 获取当前RecyclerView的LayoutManager
                if (layoutManager instanceof LinearLayoutManager) {
                    // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully
                    // visible, and that counts as the top just like position 0. For example,
                    // position 3 sets visible to false.
                    int position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition(); // 获取Y轴滑动可见部分的第一项
                    boolean visible;
                    if (position <= 0) {
                        visible = true;
                    } else {
                        visible = false;
                    }
                    // The listener is told only when the top state flips, not on every scroll.
                    if (visible != topVisible) {
                        topVisible = visible;
                        notifyListener();
                    }
                }
            }
        });
        recyclerView.setOnLoadMoreListener(this);
        // Retry hides the empty view and refetches whichever of banner and list has not loaded.
        setRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                hideEmptyView();
                loadDataIfNeeded();
            }
        });
    }

    private void initBanner(View headerView) {
        bannerBackground = headerView.findViewById(R.id.iv_banner_bg);
        bannerBackground.setUseBlur(true);
        bannerView = (Banner) headerView.findViewById(R.id.top_banner);
        // 设置控件高宽比是2:1
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // Height is half of screen width minus 20dp; for example, 1080px wide at density 3 gives
        // (1080 - 60) * 0.5 = 510px.
        params.height = (int) ((screenWidth - ScreenUtils2.dp2px(getActivity(), 20)) * 0.5f);
        bannerView.setLayoutParams(params);
        bannerView.d(1);
        bannerView.a(new InnerImageLoader()); // 加载图片
        bannerView.a(com.cyvenor.noah.viewlib.opensource.banner.c.a);    // 翻页效果
        bannerView.a(5000);                    // 切换时间
        bannerView.a(true);                    // 是否自动播放
        bannerView.b(6); // 设置指示器样式
        bannerView.a(this);            // 设置点击事件
        bannerView.setOnPageChangeListener(this);
    }


    private void hideBannerBackground(View headerView) {
        // In restricted mode all three background layers are removed; onPageSelected and
        // notifyListener check the same flag, so nothing brings them back.
        if(isBannerHidden()){
            bannerBackground.setVisibility(View.GONE);
            headerView.findViewById(R.id.view_banner_black_bg).setVisibility(View.GONE);
            headerView.findViewById(R.id.view_banner_blur_bg).setVisibility(View.GONE);
        }
    }

    /** 图片加载器 */
    private static class InnerImageLoader implements ImageLoaderInterface<NoahDrawView> {

        private static final long serialVersionUID = 3165011187237479349L;

        @Override
        public void displayImage(Context context, Object path, NoahDrawView imageView) {
            // The path is cast to String, and only values starting with "http" (which covers
            // https) are loaded; anything else is logged and the view is left empty.
            String resultUrl = (String) path;
            if (resultUrl.startsWith("http")) {
                imageView.setNetImage(resultUrl);
            } else {
                Log.i(TAG, "displayImage: invalid image path");
            }
        }

        @Override
        public NoahDrawView createImageView(Context context) {
            return new NoahDrawView(context);
        }
    }

    @Override
    public void d(final int position) {
        // The link is resolved inside a Runnable handed to bannerView. Positions beyond mediaList
        // and items without a link URL are ignored. In restricted mode the formatted URL goes
        // through LoginHelper; otherwise the raw link is parsed and opened by DeepLinkManager.
        bannerView.a(new Runnable() {
            @Override
            public void run() {
                if (mediaList != null && position < mediaList.size()) {
                    MediaItem media = mediaList.get(position);
                    if (media != null && !TextUtils.isEmpty(media.getLinkUrl())) {
                        if(CacheFeatureFlags.isRestricted()){
                            LoginHelper.getInstance().startPage(getActivity(), UrlUtils.formatUrl(media.getLinkUrl()));
                        }else{
                            DeepLinkManager.getInstance().open(Uri.parse(media.getLinkUrl()));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadPage();
        }
    }

    /**
     * 附外部调用reload方法
     */
    public void reload() {
        // Clearing both flags makes loadDataIfNeeded refetch banner and list. resetState uses
        // recyclerView without a null check, so the view must already exist.
        resetState();
        loadDataIfNeeded();
    }

    /**
     * 重置状态
     */
    private void resetState() {
        bannerLoaded = false;
        listLoaded = false;
        // 滚动到顶部
        recyclerView.scrollToPosition(0);
    }


    /**
     * 更新banner的背景
     */
    @Override
    public void onPageSelected(final int position) {
        // Swaps the blurred background to the selected banner's image, unless restricted mode has
        // hidden it.
        if(isBannerHidden()){
            return;
        }
        if (mediaList != null && position < mediaList.size()) {
            MediaItem media = mediaList.get(position);
            bannerBackground.setUseDefaultImage(false).setNetImage(media.getImageUrl());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }


    /**
     * 取消当前的touch事件
     */
    public void cancelTouch() {
        if (recyclerView == null) {
            return;
        }
        // A cancel event at 0,0 sent to the list ends any gesture it is currently tracking.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
        recyclerView.dispatchTouchEvent(event);
    }

    /**
     * RecyclerView 滚动到顶部
     */
    public void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollToPosition(0);
    }


    @Override
    protected void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ServiceEvent) {
            switch (((ServiceEvent) event).getType()) {
                // Event type 1021 triggers a full reload.
                case 1021:
                    reload();
                    break;

            }
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener listener;

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    // 通知父列表，当前banner是否需要显示
    protected void notifyListener() {
        // In restricted mode the listener is always told true. Otherwise it gets the inverse of
        // topVisible, so scrolling until item 2 is the first fully visible one reports true.
        if(isBannerHidden()){
            if(listener != null)
                listener.onVisibilityChanged(true);
            return;
        }
        final boolean visible = !topVisible;
        if(listener != null)
            listener.onVisibilityChanged(visible);
    }

    /**
     * Re-sends the current state without waiting for a scroll, for example after a new listener is
     * set.
     */
    public void refreshListenerState() {
        notifyListener();
    }

    private boolean isBannerHidden(){
        // Hiding the banner is tied to the same restricted flag that d uses to choose how links
        // are opened.
        return CacheFeatureFlags.isRestricted();
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected void trackPageView() {
        // Sends both page-view reports and then clears PlayerStats.
        super.trackPageView();
        String id = "noah_discover";
        String titleName = "";
        sendNoahNewPv(id, titleName);
        sendNoahPv("100011", "", "");
        PlayerStats.getInstance().clear();
    }
}
