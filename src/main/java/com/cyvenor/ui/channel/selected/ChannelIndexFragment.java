package com.cyvenor.ui.channel.selected;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.lifecycle.LifecycleListener;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.component.ChannelNewsTabLayout;
import com.cyvenor.ui.channel.feed.ChannelIndexCallback;
import com.cyvenor.ui.channel.presenter.ChannelFeedPresenter;
import com.cyvenor.ui.channel.presenter.ChannelIndexPresenter;
import com.cyvenor.ui.channel.refresh.RefreshAdPresenter;
import com.cyvenor.ui.channel.utils.ChannelIndexExposuredHelper;
import com.cyvenor.ui.channel.webview.ChannelWebViewHelper;
import com.cyvenor.widget.ChannelRefreshLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 频道首页频道内容展示fragment
 */
public final class ChannelIndexFragment extends BaseFragment2 implements LifecycleListener, ScrollToTopable, ChannelHost, ChannelIndexCallback {

    public static final String BUNDLE_CHANNEL_ID_KEY = "bundle_channel_id";
    public static final String BUNDLE_CHANNEL_FID_KEY = "bundle_channel_fid";
    public static final String BUNDLE_CHANNEL_POSITION_KEY = "bundle_channel_position";
    public static final String bundleChannelH5UrlKey = "bundle_channel_h5Url";
    public static final String bundleH5BgColorKey = "bundle_h5_bgcolor";
    public static final String BUNDLE_KEY_FONT_COLOR = "bundler_h5_fontcolor";
    public static final int DEFAULT_POSITION = 0;
    public static final int refreshDelayMillis = 500;
    public static final String CHANNEL_INDEX_FLAG_KEY = "channel_index_flag";

    private static final int stateNormal = 1;
    private static final long SCROLL_DELAY_MS = 1000;
    private static final float scrollRatioThreshold = 0.1f;
    private static final int SPAN_COUNT = 2;
    private static final int PRELOAD_COUNT = 10;
    private static final int MAX_TOP_MARGIN = 32;
    private static final int MIN_TOP_MARGIN = 64;
    private static final int TAB_HEIGHT_LIMIT = 80;
    /**
     * Computed once when the class is first loaded, so the application context must already exist
     * by then; 50dp becomes 150px at density 3.0, and the value is shared by all instances.
     */
    private static int tabHeight = ScreenUtil.dpToPx(ImgoApplication.getContext(), 50.0F);
    private static final int NO_TAB_INDEX = -1;
    private static final int SHADOW_HEIGHT_LARGE = 96;
    private static final int SHADOW_HEIGHT_MEDIUM = 112;
    private static final int SHADOW_HEIGHT_SMALL = 128;
    private static final int SHADOW_HEIGHT_MINI = 144;
    private static final int PULL_MAX_OFFSET = 100;
    private static final int PULL_MIN_OFFSET = -100;
    @BindView(com.rallerel.imgo.activity.R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(com.rallerel.imgo.activity.R.id.tabLayout)
    ChannelNewsTabLayout mTabLayout;
    @BindView(com.rallerel.imgo.activity.R.id.channel_refresh)
    @Nullable
    ChannelRefreshLayout mChannelRefreshLayout;
    @FieldMeta
    protected boolean hasChannelFocus;
    @BindView(com.rallerel.imgo.activity.R.id.shadow_top_mask)
    View mTopShadowMask;
    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout llEmpty;
    public List<ChannelIndexEntity.NaviBean> naviList;
    /**
     * 频道内容的RecyclerView
     */
    RecyclerView recyclerView;
    @Nullable
    LinearLayoutManager layoutManager;
    @Nullable
    ChannelIndexAdapter adapter;
    @Nullable
    ChannelIndexEntity indexEntity;
    String channelId;
    private String channelFid;

    /**
     * Starts at -1 rather than DEFAULT_POSITION (0), so an unset tab is distinguishable from the
     * first tab.
     */
    private int position = NO_TAB_INDEX;
    /**
     * Volatile so reads on other threads see the latest write; starts empty rather than null.
     */
    private volatile String currentTabTag = "";
    private volatile String bgColor = "";
    private int scrollState;
    private int scrollOffset;
    @Nullable
    private ChannelWebViewHelper webViewHelper;
    @FieldMeta
    private int refreshTopPadding;

    private boolean canScroll;
    boolean isRefreshing;
    boolean isAdShown;
    private long cacheTimeMillis;
    @Nullable
    private ChannelInfoListener callback;
    private InnerSessionChangedListener sessionChangedListener;
    @Nullable
    private ChannelIndexExposuredHelper exposuredHelper;

    boolean feedPending;
    /**
     * 上一次请求的channelId
     */
    String lastChannelId;

    private ChannelIndexEntity.DataBean channelData;

    private int columnFeedPage;

    boolean columnHasMore;

    AtomicInteger pageCounter = new AtomicInteger(0);
    AtomicBoolean isRequesting = new AtomicBoolean(false);
    /**
     * Starts at -1 while pageCounter starts at 0, so an unset expectation is distinguishable from
     * an expectation of zero refreshes.
     */
    private AtomicInteger expectedRefreshCount = new AtomicInteger(-1);
    private boolean isInitialized = false;
    private boolean individualChannel = false;
    private boolean isDataReady = false;

    /**
     * -1 marks that the fragment has not yet become invisible.
     */
    private long lastInvisibleTime = -1;
    private boolean isRefreshing2 = false;

    //h5 相关
    private volatile boolean h5Mode = false;
    /**
     * Starts null, unlike the string fields above, which start empty.
     */
    private volatile String h5Url = null;

    private boolean exposureEnabled = false;
    /**
     * These initializers pass this before the constructor body runs, so the presenters must not
     * read fragment state while they are being constructed.
     */
    private ChannelMessageHandler adapterListener = new ChannelMessageHandler(this);
    private final ChannelFeedPresenter feedPresenter = new ChannelFeedPresenter(this);
    /**
     * Starts empty rather than null, so it can be iterated before any data arrives.
     */
    List<RenderData> renderDataList2 = new ArrayList<>();
    private boolean feedPending2 = false;
    boolean isDiscoverMode = false;
    int feedPageNum = 0;
    boolean firstLoad = true;
    HashSet<Integer> exposedChannelIds;
    /**
     * Final with no initializer, so every constructor must assign it exactly once.
     */
    final ChannelIndexPresenter indexPresenter;
    List<RenderData> pendingRenderDataList;

    private final int channelPosition2;
    private boolean hasTopBanner;

    /**
     * Static, so it is shared by every fragment instance, unlike the per-instance isInitialized.
     */
    private static boolean initialized;


    private HashSet<Integer> exposedIds;
    private SparseIntArray positionCache;

    List<RenderData> renderDataList = new ArrayList<>();
    long createTimeMillis;

    private RefreshAdPresenter refreshAdPresenter;
    private boolean isAdShown2;
    private boolean bannerPreVideoPlaying;

    private int currentPosition;

    private BaseRender.RenderClickListener renderCallback;

}
