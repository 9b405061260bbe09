/*
 * Shows one channel's content as a child fragment. When an H5 URL arrives in the arguments it
 * shows a web page through ChannelWebViewHelper; otherwise it shows a RecyclerView of modules
 * fetched page by page from the channel index endpoint and turned into RenderData for
 * ChannelIndexAdapter. Pull-to-refresh, load-more and a second-floor ad header come through
 * ChannelRefreshLayout and its MultiPurposeListener, while scroll callbacks drive exposure
 * reports, video previews and pet display. Presenters and renders report back by name through
 * handleMsg, which mostly posts numbered messages that onHandleMessage executes. Many methods
 * build a join point and run a static body through LibTryCatchRuntimeAspect.
 */
package com.cyvenor.ui.channel.selected;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.ChannelEvent;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ChannelStarEntity;
import com.cyvenor.net.entity.ChannelUpgcEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.reporter.data.pv.lob.PvLobBuffer;
import com.cyvenor.reporter.data.pv.lob.VodPvLob;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.ad.HugeMananger;
import com.cyvenor.ui.channel.ChannelRenderHolder;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.center.ValueHolder;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.common.render.BannerRender;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.common.render.ZhuiFeedRender;
import com.cyvenor.ui.channel.component.ChannelNewsTabLayout;
import com.cyvenor.ui.channel.feed.ChannelIndexCallback;
import com.cyvenor.ui.channel.feed.render.VfdCardRender;
import com.cyvenor.ui.channel.presenter.ChannelFeedPresenter;
import com.cyvenor.ui.channel.presenter.ChannelIndexPresenter;
import com.cyvenor.ui.channel.refresh.RefreshAdPresenter;
import com.cyvenor.ui.channel.utils.ChannelIndexExposuredHelper;
import com.cyvenor.ui.channel.utils.MgKidNetHelper;
import com.cyvenor.ui.channel.webview.ChannelWebViewHelper;
import com.cyvenor.widget.ChannelRefreshLayout;
import com.cyvenor.widget.banner.MZBannerView;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.lifecycle.LifecycleListener;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.mgevent.bus.EventBusHelper;
import com.rallerel.imgo.mgevent.message.EventMessage;
import com.rallerel.imgo.mgkid.MgKidAdapterImp;
import com.rallerel.imgo.mgkid.MgKidManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpError;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.redpacket.RedPacketManager2;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenInfo;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.TextUtil;
import com.rallerel.imgo.widget.BannerViewHolder;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.mpdt.data.ErrorData;
import com.rallerel.mpdt.report.ReportParams2;
import com.rallerel.player.bean.YeahPetInfoEntity;
import com.rallerel.player.utils.ReportUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.platform.core.KeyValue;
import com.teltenix.platform.core.event.PlatformEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * 频道首页频道内容展示fragment
 */
public final class ChannelIndexFragment extends BaseFragment2 implements LifecycleListener, ScrollToTopable, ChannelHost, ChannelIndexCallback {

    /**
     * Argument keys read in onInitializeData. The position key fills channelPosition, which
     * isCurrentUserPosition and isCurrentTabSelected compare with the parent SelectedFragment's
     * current tab index to decide whether this page is the selected tab.
     */
    public static final String BUNDLE_CHANNEL_ID_KEY = "bundle_channel_id";
    public static final String BUNDLE_CHANNEL_FID_KEY = "bundle_channel_fid";
    public static final String BUNDLE_CHANNEL_POSITION_KEY = "bundle_channel_position";
    /**
     * onInitializeData reads the H5 address with the same literal string, so any non-empty value
     * under this key switches the fragment into web mode and skips the channel index request
     * entirely.
     */
    public static final String bundleChannelH5UrlKey = "bundle_channel_h5Url";
    /**
     * Keys for the web page's background and font colors. When both values are non-empty they
     * become bgColor and currentTabTag and are pushed through MSG_MAIN_UI, which still drops them
     * unless both parse as color strings.
     */
    public static final String bundleH5BgColorKey = "bundle_h5_bgcolor";
    public static final String BUNDLE_KEY_FONT_COLOR = "bundler_h5_fontcolor";
    public static final int DEFAULT_POSITION = 0;
    public static final int refreshDelayMillis = 500;
    /**
     * Preference key under which setChannelIndex stores the flag of a fresh first page;
     * getChannelIndex reads it back under the same literal and sends it as the flag parameter of
     * the next index request, defaulting to 0.
     */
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
     * Pixel value of 50dp, computed once when the class loads using the application context.
     * scrollToBody passes it as the top offset, so a jumped-to item lands that far below the top
     * edge of the list.
     */
    private static int tabHeight = ScreenUtil.dpToPx(ImgoApplication.getContext(), 50.0F);
    private static final int NO_TAB_INDEX = -1;
    private static final int SHADOW_HEIGHT_LARGE = 96;
    private static final int SHADOW_HEIGHT_MEDIUM = 112;
    private static final int SHADOW_HEIGHT_SMALL = 128;
    private static final int SHADOW_HEIGHT_MINI = 144;
    private static final int PULL_MAX_OFFSET = 100;
    private static final int PULL_MIN_OFFSET = -100;
    /**
     * Root container of the page; MgKidManager attaches the pet view to it, and the news and guess
     * renders receive it when they play their real-pet display after a failed pet request.
     */
    @BindView(com.rallerel.imgo.activity.R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(com.rallerel.imgo.activity.R.id.tabLayout)
    ChannelNewsTabLayout mTabLayout;
    /**
     * Refresh layout hosting the list or the web page. It is nullable, and onInitializeUI and
     * onInitializeData both return at once when it is missing, so no list, listener or request is
     * set up in that case.
     */
    @BindView(com.rallerel.imgo.activity.R.id.channel_refresh)
    @Nullable
    ChannelRefreshLayout mChannelRefreshLayout;
    /**
     * Read from the vip_tag argument. It is passed to ChannelIndexExposuredHelper, enables the vip
     * page-view reports in onVisibleChanged, blocks the ChannelEvent posted at scroll idle, and is
     * what isShowOperation returns.
     */
    @FieldMeta
    protected boolean hasChannelFocus;
    @BindView(com.rallerel.imgo.activity.R.id.shadow_top_mask)
    View mTopShadowMask;
    /**
     * Empty-state view; tapping it calls refreshChannel. Its top margin follows the refresh layout
     * padding in applyRefreshLayoutTopPadding so it stays below the head and any tabs.
     */
    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * Tab entries of the current first page, copied from mNaviList in setChannelIndex. A non-empty
     * list makes setNewsTabLayoutBody show tabs, lets reportExposure send page views and makes
     * hasNaviData return true.
     */
    public List<ChannelIndexEntity.NaviBean> naviList;
    /**
     * 频道内容的RecyclerView
     */
    RecyclerView recyclerView;
    /**
     * Cleared in onDestroyView before the superclass call. The preview, banner selection and
     * scrollTo bodies read it and skip their work while it is null.
     */
    @Nullable
    LinearLayoutManager layoutManager;
    /**
     * Adapter used by the feed, exposure and message paths. onDestroyView tells it onDestroyed and
     * clears it, which is why every user in this class checks it for null first.
     */
    @Nullable
    ChannelIndexAdapter adapter;
    /**
     * Channel response whose channel settings, when isIndividualChannel is true, override the
     * colors sent with MSG_MAIN_UI and mark the channel as individual for header coloring.
     */
    @Nullable
    ChannelIndexEntity indexEntity;
    /**
     * Channel id from the arguments. It is sent as vclassId, attached to refresh-ad requests and
     * platform events, and parsed to an int with 0 as the fallback to key video previews of this
     * channel.
     */
    String channelId;
    /**
     * Parent channel id from the arguments; getChannelName returns this value.
     */
    private String channelFid;

    /**
     * Tab index set from outside through setPosition. It starts at NO_TAB_INDEX, and in H5 mode a
     * page whose channelPosition differs from it starts with its web view marked as not visible to
     * the user.
     */
    private int position = NO_TAB_INDEX;
    /**
     * Highlight and background colors of the navigation, volatile because they are written and
     * read from several callbacks. MSG_MAIN_UI clears both first and sets them only when both
     * strings are valid colors; updateUIColorBody, getSecondaryId and getPrimaryId read them.
     */
    private volatile String currentTabTag = "";
    private volatile String bgColor = "";
    /**
     * Last dy recorded by handleScrollOffset while the static initialized flag is set. At the next
     * idle scroll state a positive value posts ChannelEvent(1), and then it and the flag are
     * cleared.
     */
    private int scrollState;
    private int scrollOffset;
    @Nullable
    private ChannelWebViewHelper webViewHelper;
    @FieldMeta
    private int refreshTopPadding;

    /**
     * Gate for two things: dislike feedback runs only while it is true, and the ad title exposure
     * under a fully pulled second floor is reported once, after which it stays false until the
     * refresh state returns to None.
     */
    private boolean canScroll = true;
    boolean isRefreshing;
    /**
     * Set by message 64 just before an auto refresh starts; the next refresh-ad request receives
     * it as its second argument and then clears it.
     */
    boolean isAdShown;
    /**
     * Data lifetime in milliseconds after the conversion in onInitializeData. onVisibleChanged
     * reloads the channel when the page was hidden for longer than this.
     */
    private long cacheTimeMillis;
    @Nullable
    private ChannelInfoListener callback;
    /**
     * Registered with SessionManager in onInitializeData and removed in onDestroy. It holds the
     * fragment weakly, so a login or logout reaching it after the fragment is gone does nothing.
     */
    private InnerSessionChangedListener sessionChangedListener;
    /**
     * Created at the end of onInitializeData. Exposure calls made before that are skipped by their
     * null checks, and tryExposure then counts the item as not exposed.
     */
    @Nullable
    private ChannelIndexExposuredHelper exposuredHelper;

    /**
     * True while the feed still has pages. callbackFeedBody ends the refresh as failed when it is
     * false, and clears it once the feed presenter reports no more feed data.
     */
    boolean feedPending;
    /**
     * 上一次请求的channelId
     */
    String lastChannelId;

    private ChannelIndexEntity.DataBean channelData;

    private int columnFeedPage;

    boolean columnHasMore;

    /**
     * Page counters read by refreshComplete: when pageCounter reaches expectedRefreshCount the
     * footer is closed with no more data. Refresh, stale reload and session changes reset them to
     * 0 and -1, and -1 disables that check.
     */
    AtomicInteger pageCounter = new AtomicInteger(0);
    /**
     * Request flag of the feed paging; resetChannelData clears it so a request that never finished
     * does not block the next refresh.
     */
    AtomicBoolean isRequesting = new AtomicBoolean(false);
    private AtomicInteger expectedRefreshCount = new AtomicInteger(-1);
    /**
     * Deferred refresh flag. onRefreshing sets it when a pull arrives while the list is still
     * scrolling, and onScrollStateChangedBody consumes it at the next idle state by starting the
     * refresh there.
     */
    private boolean isInitialized = false;
    /**
     * True when the loaded channel carries its own navbar colors; updateUIColorBody then also
     * applies the colors to the refresh header, not only to the layout.
     */
    private boolean individualChannel = false;
    /**
     * Set on the first visible call. After that, becoming visible may trigger the stale-data
     * reload, and becoming hidden records lastInvisibleTime.
     */
    private boolean isDataReady = false;

    /**
     * -1 until the fragment is first hidden after data became ready; the stale check in
     * onVisibleChanged skips while it is -1, so a never-hidden page is not reloaded.
     */
    private long lastInvisibleTime = -1;
    /**
     * True between onResume and onPause. isVisibleForUser accepts the parent's current tab
     * position as visible only while it is set.
     */
    private boolean isRefreshing2 = false;

    //h5 相关
    private volatile boolean h5Mode = false;
    /**
     * Address of the web page from the arguments; onVisibleChanged reloads it in full when the
     * page was hidden longer than the cache time.
     */
    private volatile String h5Url = null;

    /**
     * Passed to the exposure helper with every exposure. onRefreshing clears it and every scroll
     * state change sets it again, so items seen during a refresh are reported with it false.
     */
    private boolean exposureEnabled = false;
    /**
     * Forwards ChannelHost calls to this fragment through a weak reference so presenters holding
     * it do not keep the fragment alive. Field initializers run in source order, so it must stay
     * above indexPresenter, which is built from it.
     */
    private ChannelMessageHandler adapterListener = new ChannelMessageHandler(this);
    private final ChannelFeedPresenter feedPresenter = new ChannelFeedPresenter(this);
    /**
     * List that the replace and remove messages (144 and 128) and onActivityResult work on;
     * indexes carried in those messages point into this list.
     */
    List<RenderData> renderDataList2 = new ArrayList<>();
    private boolean feedPending2 = false;
    boolean isDiscoverMode = false;
    /**
     * Paging state of discover mode; refresh, stale reload, session changes and an empty cached
     * list reset them to 0 and true.
     */
    int feedPageNum = 0;
    boolean firstLoad = true;
    /**
     * Positions exposed in the previous discover-mode pass. It is cleared when the page is hidden,
     * so returning to the page reports the visible items again.
     */
    HashSet<Integer> exposedChannelIds = new HashSet<>();

    /**
     * Builds and owns the module list. renderDataList below is read from it during field
     * initialization, so it has to stay declared above that field.
     */
    final ChannelIndexPresenter indexPresenter = new ChannelIndexPresenter(adapterListener);
    List<RenderData> pendingRenderDataList;

    private final int channelPosition2 = 10;
    private boolean hasTopBanner;

    /**
     * Static flag shared by every instance and set through setSkipRefresh. While set,
     * handleScrollOffset records dy, and the first idle state with a positive dy clears it and
     * posts ChannelEvent(1).
     */
    private static boolean initialized;

    /**
     * Positions of renderDataList exposed in the previous pass; it keeps an item from being
     * reported again while it stays on screen and is cleared when the page is hidden.
     */
    private HashSet<Integer> exposedIds = new HashSet<>();

    /**
     * Maps the hash code of a banner's RenderData to the slide position last reported, so the same
     * slide is not exposed twice in a row; it is cleared when the page is hidden.
     */
    private SparseIntArray positionCache = new SparseIntArray();
    /**
     * Main module list, taken from indexPresenter when the fragment is constructed; exposure,
     * preview lookup and feed callbacks index into it.
     */
    List<RenderData> renderDataList = indexPresenter.getRenderDataList();
    long createTimeMillis;

    /**
     * Supplies the second-floor ad: hasAd and hasClickUrl decide whether the floor and its
     * two-level opening are enabled, and its titles are shown while the header is dragged.
     */
    private RefreshAdPresenter refreshAdPresenter = new RefreshAdPresenter(this);
    private boolean isAdShown2;
    /**
     * True while a top banner video plays, from intValue 1 in MSG_BANNER_PRE_VIDEO_PLAY_STATE; the
     * second navigation and the top shadow then fade toward 0.1 alpha.
     */
    private boolean bannerPreVideoPlaying;

    private int currentPosition = -1;

    /**
     * Click handling handed to renders: picture clicks and items holding an Img go to onListClick,
     * every other item goes to doItemExtra, and null data is ignored.
     */
    private BaseRender.ItemClickListener renderCallback = new BaseRender.ItemClickListener() {
        @Override
        public void onPictureClick(ImageView view, ChannelIndexEntity.Img data) {
            onListClick(data);
        }

        @Override
        public void onSingleClick(View view, RenderData data) {
            if (data != null) {
                if (data.item instanceof ChannelIndexEntity.Img) {
                    onListClick(data.item);
                } else {
                    doItemExtra(data);
                }
            }

        }

        @Override
        public void dislike(int position, View showView) {
            // Dislike feedback opens only while canScroll is true, that is, not after the
            // second-floor ad header has been pulled all the way.
            if (canScroll) {
                FeedbackUtil.onFeebback(getContext(), getActivity(), position, (View) showView);
            }
        }

        @Override
        public void onLongClick(int position, View itemView) {
            // Long press looks the item up in the presenter by adapter position and opens the
            // dislike dialog only for Img items whose kind is video.
            Object obj = indexPresenter.getItem(position);
            if (obj instanceof ChannelIndexEntity.Img) {
                ChannelIndexEntity.Img item = (ChannelIndexEntity.Img) obj;
                if ("video".equals(item.kind)) {
                    DislikeDialogHelper.showDialog(getActivity(), item, NPCollection.CollectionType.VIDEO, null, DislikeDialogHelper.CONDITION_FROM_NEWS_CHANNEL);
                }
            }

        }
    };
    /**
     * Join point descriptions for methods run through the try-catch aspect; initJoinPoints builds
     * each from a method name, parameter types and names and a number, and the wrappers pass one
     * to Factory.makeJP.
     */
    private static JoinPoint.StaticPart callbackFeedJoinPoint = null;
    private static JoinPoint.StaticPart createInsertFeedJoinPoint = null;
    private static JoinPoint.StaticPart handleMsgJoinPoint = null;
    private static JoinPoint.StaticPart onInitializeUIJoinPoint = null;
    private static JoinPoint.StaticPart innerOnRefreshBeginJoinPoint = null;
    private static JoinPoint.StaticPart refreshChannelJoinPoint = null;
    private static JoinPoint.StaticPart resetChannelDataJoinPoint = null;
    private static JoinPoint.StaticPart onInitializeDataJoinPoint = null;
    private static JoinPoint.StaticPart onVisibleChangedJoinPoint = null;
    private static JoinPoint.StaticPart enableSecondFloorJoinPoint = null;
    private static JoinPoint.StaticPart isCurrentTabJoinPoint = null;
    private static JoinPoint.StaticPart updateMainUIJoinPoint = null;
    private static JoinPoint.StaticPart isCurrentUserPositionJoinPoint = null;
    private static JoinPoint.StaticPart onResumeJoinPoint = null;
    private static JoinPoint.StaticPart onStartJoinPoint = null;
    private static JoinPoint.StaticPart onPauseJoinPoint = null;
    private static JoinPoint.StaticPart onNightModeChangeJoinPoint = null;
    private static JoinPoint.StaticPart refreshCompleteJoinPoint = null;
    private static JoinPoint.StaticPart computeVerticalScrollOffsetJoinPoint = null;
    private static JoinPoint.StaticPart specialStyleJoinPoint = null;
    private static JoinPoint.StaticPart specialDefaultJoinPoint = null;
    private static JoinPoint.StaticPart onEventMessageJoinPoint = null;
    private static JoinPoint.StaticPart requestRefreshAdJoinPoint = null;
    private static JoinPoint.StaticPart handlerNomalStateJoinPoint = null;
    private static JoinPoint.StaticPart beginRefreshJoinPoint = null;
    private static JoinPoint.StaticPart twoLevelReleasedJoinPoint = null;
    private static JoinPoint.StaticPart twoLevelFinishJoinPoint = null;
    private static JoinPoint.StaticPart visibleTabJoinPoint = null;
    private static JoinPoint.StaticPart setViewPageTouchAllowedJoinPoint = null;
    private static JoinPoint.StaticPart resetTopLayoutJoinPoint = null;
    private static JoinPoint.StaticPart setRefreshLayoutTopPaddingJoinPoint = null;
    private static JoinPoint.StaticPart setTopShadowMaskAlphaJoinPoint = null;
    private static JoinPoint.StaticPart onHeaderMovingJoinPoint = null;
    private static JoinPoint.StaticPart setTranslationFloorYJoinPoint = null;
    private static JoinPoint.StaticPart closeSecondFloorJoinPoint = null;
    private static JoinPoint.StaticPart adPreLoadUrlJoinPoint = null;
    private static JoinPoint.StaticPart onStopJoinPoint = null;
    private static JoinPoint.StaticPart setUserVisibleHintJoinPoint = null;
    private static JoinPoint.StaticPart onHiddenChangedJoinPoint = null;
    private static JoinPoint.StaticPart onHandleMessageJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyViewJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;
    private static JoinPoint.StaticPart onActivityResultJoinPoint = null;
    private static JoinPoint.StaticPart scrollToTopJoinPoint = null;
    private static JoinPoint.StaticPart getFeedIndexJoinPoint = null;
    private static JoinPoint.StaticPart getColumFeedIndexJoinPoint = null;
    private static JoinPoint.StaticPart getNewsFeedDataJoinPoint = null;
    private static JoinPoint.StaticPart getChannelDataJoinPoint = null;
    private static JoinPoint.StaticPart getChannelIndexJoinPoint = null;
    private static JoinPoint.StaticPart getMgPetInfoJoinPoint = null;
    private static JoinPoint.StaticPart showMgKidJoinPoint = null;
    private static JoinPoint.StaticPart setChannelIndexJoinPoint = null;
    private static JoinPoint.StaticPart setNewsTabLayoutJoinPoint = null;
    private static JoinPoint.StaticPart findFocusItemForVideoPreviewJoinPoint = null;
    private static JoinPoint.StaticPart onScrollStateChangedJoinPoint = null;
    private static JoinPoint.StaticPart onScrolledJoinPoint = null;
    private static JoinPoint.StaticPart scrollToJoinPoint = null;
    private static JoinPoint.StaticPart updateUIColorJoinPoint = null;
    private static JoinPoint.StaticPart getCurrentUserVisibleJoinPoint = null;
    private static JoinPoint.StaticPart bannerExposuredJoinPoint = null;
    private static JoinPoint.StaticPart findExposuredItemViewJoinPoint = null;
    private static JoinPoint.StaticPart adapterToExposuredJoinPoint = null;
    private static JoinPoint.StaticPart onBackJoinPoint = null;
    private static JoinPoint.StaticPart setAdVisibleJoinPoint = null;
    private static JoinPoint.StaticPart isOpenSecondFloorJoinPoint = null;
    private static JoinPoint.StaticPart resetHeaderAlphaJoinPoint = null;
    private static JoinPoint.StaticPart isUseOperationPostionJoinPoint = null;
    private static JoinPoint.StaticPart isNewsNaviJoinPoint = null;
    private static JoinPoint.StaticPart startHuguSmallVideoJoinPoint = null;
    private static JoinPoint.StaticPart notityAutoUpdateJoinPoint = null;
    /**
     * Tab position from the arguments; compared with the parent's current tab index to decide
     * whether this fragment is the selected tab.
     */
    private int channelPosition;
    boolean columnFeedMode;

    /************频道跳转参数*****************/
    public static final String BUNDLE_CHANNEL_ID = "bundle_channel_id";// 频道ID
    public static final String BUNDLE_CHANNEL_FID = "bundle_channel_fid";//父频道 ID
    public static final String BUNDLE_CHANNEL_POSITION = "bundle_channel_position";// 需要展示的频道位置
    /*****************接口地址**********************/
    /**
     * 频道列表获取
     */
    private static final String URL_CHANNEL_INDEX = "https://channel.api.example/odin/c1/channel/index";
    /***
     * 专区推荐列表获取
     */
    private static final String URL_NEWS_TUI_SONG = "https://recommend.api.example/recommend/special";
    /**
     * Same RecyclerView as recyclerView; onInitializeUI assigns both, and the page-loading code
     * refers to it under this name.
     */
    RecyclerView mRecyclerView;
    /**
     * Navbar colors taken from an autoplay module at the top of the list. They are cleared on
     * every fresh first page and sent with MSG_MAIN_UI, highlight first, at the end of
     * setChannelIndex.
     */
    private volatile String mNavbarBgColor = "";// 导航栏背景色
    private volatile String mNavbarHlColor = "";// 导航栏高亮色
    @Nullable
    LinearLayoutManager mLayoutManager;
    String mChannelId;//当前展示的频道 Id
    /**
     * 当前页码
     */
    AtomicInteger mCurrentPage = new AtomicInteger(0);
    /**
     * 频道列表是否正在请求
     */
    AtomicBoolean mIsLoading = new AtomicBoolean(false);
    /**
     * 总页数
     */
    private AtomicInteger mTotalPage = new AtomicInteger(-1);

    /**
     * Second weak forwarder to this fragment. It is declared above mIndexPresenter because that
     * presenter is built from it during field initialization, and the adapter also receives it.
     */
    private ChannelIndexFragment.ChannelMessageHandler mMessageHandler =
            new ChannelIndexFragment.ChannelMessageHandler(this);

    /**
     * Told the channel info of a fresh first page in setChannelIndex.
     */
    @Nullable
    private ChannelInfoCallback mChannelInfoCallback; // 频道数据回调
    /*频道基本数据信息*/
    @Nullable
    ChannelIndexEntity mChannelIndex; // 当前页面 综合数据信息
    /**
     * Created by the first setChannelIndex call on mRenderList; later pages update it instead of
     * replacing it, and getColumFeedIndex and getNewsFeedData rebind through it.
     */
    @Nullable
    ChannelIndexAdapter mAdapter; // adapter 控件的 绑定
    /**
     * 开始计时时间
     */
    long mStartTime; // 页面耗时计算起点
    /**
     * Loads the guess feed from the guess module's interface URL in getFeedIndex.
     */
    private final ChannelFeedPresenter mFeedPresenter = new ChannelFeedPresenter(this);
    /**
     * 猜你喜欢或专区模块之后的渲染数据
     */
    List<RenderData> mRenderListAfterFeed = new ArrayList<>();
    /**
     * 猜你喜欢状态
     */
    private boolean mIsGuessFeed = false;// 猜你喜欢
    /**
     * 新闻列表 状态
     */
    boolean mIsNewsFeed = false;
    /**
     * 频道中的新闻列表当前页码，新闻列表需要单独获取，这里是对应的请求页码
     */
    int mNewsPage = 0;
    /**
     * 新闻列表的地址
     */
    String mNewsFeedUrl; // 新闻列表 请求地址
    /**
     * 新闻列表是否还可以加载
     */
    boolean mNewsHasMore = true;
    /**
     * 新闻列表数据源
     */
    List<RenderData> mNewsRenderList = new ArrayList<>();

    /**
     * Handed to the adapter when setChannelIndex creates it.
     */
    @FieldMeta
    protected boolean mExtraEnabled;
    /**
     * 专区列表信息数据
     */
    private ChannelIndexEntity.DataBean mColumnFeedModule;
    /*
     *专区列表的当前页码，这里是对应的请求页码
     */
    private int mColumnFeedPage;
    /**
     * 专区列表是否还有更多
     */
    boolean mColumnFeedHasMore;
    /**
     * 专区列表状态
     */
    boolean mIsColumnFeed;
    /**
     * 猜你喜欢第5组的芒果崽请求状态
     */
    boolean mFirstPetRequested;
    /**
     * 猜你喜欢第21组的芒果崽请求状态
     */
    boolean mSecondPetRequested;
    /**
     * Index in mRenderList where the guess module starts; getMgPetInfo counts group numbers
     * relative to it.
     */
    private int mGuessStartPosition;
    private int mOffset;
    /**
     * Set when the first module of a fresh first page is a banner with bannerFlag "1".
     * specialStyle returns it, and it picks a 50dp rather than a 70dp title header top.
     */
    private boolean mHasTopBanner;  // 头部轮播图 状态
    private HashSet<Integer> mModuleIdSet = new HashSet<>();
    private SparseIntArray mPositionArray = new SparseIntArray();
    final ChannelIndexPresenter mIndexPresenter = new ChannelIndexPresenter(mMessageHandler); // 列表数据 生成 计算
    /**
     * Modules that come before any guess or column feed module. The adapter is built on this list,
     * and later pages append to it with continuing positions.
     */
    List<RenderData> mRenderList = new ArrayList<>();
    public List<ChannelIndexEntity.NaviBean> mNaviList; // tab 数据
    private BaseRender.ItemClickListener mRenderClickListener;
    @Nullable
    ChannelIndexEntity channelEntity;

    /**
     * List used by discover mode for the empty check and its exposure pass.
     */
    List<RenderData> cachedRenderList = new ArrayList<>();

    private static final JoinPoint.StaticPart activityResultJoinPoint = null;
    private static final JoinPoint.StaticPart findFocusItemJoinPoint = null;
    private static final JoinPoint.StaticPart scrollStateChangedJoinPoint = null;
    private static final JoinPoint.StaticPart scrolledJoinPoint = null;

    private static final int shadowHeightLarge = 96;
    private static final int shadowHeightMedium = 112;
    private static final int shadowHeightSmall = 128;
    private static final int shadowHeightMini = 144;
    @Nullable
    ChannelIndexEntity channelIndexEntity;

    // AspectJ join point static parts of the try-catch woven methods
    private static final JoinPoint.StaticPart jpFindExposuredItemView = null;
    private static final JoinPoint.StaticPart jpAdapterToExposured = null;
    private static final JoinPoint.StaticPart jpIsCurrentTab = null;
    private static final JoinPoint.StaticPart jpUpdateMainUi = null;
    private static final JoinPoint.StaticPart jpIsCurrentUserPosition = null;
    private static final JoinPoint.StaticPart jpResume = null;
    private static final JoinPoint.StaticPart jpStart = null;
    private static final JoinPoint.StaticPart jpPause = null;
    private static final JoinPoint.StaticPart jpNightMode = null;
    private static final JoinPoint.StaticPart jpRefreshComplete = null;
    private static final JoinPoint.StaticPart jpScrollOffset = null;
    private static final JoinPoint.StaticPart jpSpecialStyle = null;
    private static final JoinPoint.StaticPart jpSpecialDefault = null;
    private static final JoinPoint.StaticPart jpEventMessage = null;
    private static final JoinPoint.StaticPart jpRequestRefreshAd = null;
    private static final JoinPoint.StaticPart jpHandlerNomalState = null;
    private static final JoinPoint.StaticPart jpBeginRefresh = null;
    private static final JoinPoint.StaticPart jpTwoLevelReleased = null;

    private static final JoinPoint.StaticPart jpTwoLevelFinish = null;

    private static final JoinPoint.StaticPart jpVisibleTab = null;

    private static final JoinPoint.StaticPart jpSetViewPageTouchAllowed = null;

    private static final JoinPoint.StaticPart jpResetTopLayout = null;

    private static final JoinPoint.StaticPart jpSetRefreshLayoutTopPadding = null;

    private static final JoinPoint.StaticPart jpSetTopShadowMaskAlpha = null;

    private static final JoinPoint.StaticPart jpOnHeaderMoving = null;

    private static final JoinPoint.StaticPart jpSetTranslationFloorY = null;

    private static final JoinPoint.StaticPart jpCloseSecondFloor = null;

    private static final JoinPoint.StaticPart jpAdPreLoadUrl = null;

    private static final JoinPoint.StaticPart jpOnBack = null;

    private static final JoinPoint.StaticPart jpSetAdVisible = null;

    private static final JoinPoint.StaticPart jpIsOpenSecondFloor = null;

    private static final JoinPoint.StaticPart jpResetHeaderAlpha = null;

    private static final JoinPoint.StaticPart joinPointRefreshChannel = null;

    private static final JoinPoint.StaticPart joinPointRequestAd = null;
    private boolean bannerVideoPlaying;

    private static boolean sStateFlag;
    private static JoinPoint.StaticPart joinPointStartVideo = null;
    private static JoinPoint.StaticPart joinPointAutoUpdate = null;

    /**
     * Builds the static join point descriptions for the woven methods of this class.
     */
    private static void initJoinPoints() {
        // Each makeSJP call pairs a method signature, given as a modifier code, name, declaring
        // type, parameter types and names and return type, with a number; Factory.makeJP later
        // combines the StaticPart with the target and arguments.
        Factory factory = new Factory("ChannelIndexFragment.java", ChannelIndexFragment.class);
        callbackFeedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "callbackFeed", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.cyvenor.net.entity.ChannelIndexEntity", "entity", "", "void"), 412);
        createInsertFeedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createInsertFeed", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.cyvenor.net.entity.ChannelIndexEntity:int", "entity:posion", "", "void"), 448);
        onStopJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStop", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 910);
        setUserVisibleHintJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean",
                "isVisibleToUser", "", "void"), 918);
        onHiddenChangedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHiddenChanged", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean", "hidden",
                "", "void"), 927);
        onHandleMessageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHandleMessage", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "android.os.Message",
                "msg", "", "void"), 936);
        onDestroyViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroyView", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1092);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 1107);
        onActivityResultJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onActivityResult", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 1118);
        scrollToTopJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "scrollToTop", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 1149);
        getFeedIndexJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getFeedIndex", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1161);
        getColumFeedIndexJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getColumFeedIndex", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1172);
        handleMsgJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleMsg", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.cyvenor.ui.channel.msg.ChannelMsgEntity", "msgEntity", "", "void"), 461);
        getNewsFeedDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getNewsFeedData", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1251);
        getChannelDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getChannelData", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1324);
        getChannelIndexJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getChannelIndex", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1344);
        getMgPetInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getMgPetInfo", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int:int", "start:end",
                "", "void"), 1535);
        showMgKidJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showMgKid", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.rallerel.player.bean.YeahPetInfoEntity", "entity", "", "void"), 1578);
        setChannelIndexJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setChannelIndex", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "boolean:java.lang.String", "isCachedData:finalUrl", "", "void"), 1621);
        setNewsTabLayoutJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setNewsTabLayout", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                1818);
        findFocusItemForVideoPreviewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "findFocusItemForVideoPreview", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "",
                "", "void"), 1940);
        onScrollStateChangedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onScrollStateChanged", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int",
                "newState", "", "void"), 2042);
        onScrolledJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onScrolled", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int", "dy", "", "void"),
                2091);
        onInitializeUIJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onInitializeUI", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 655);
        scrollToJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "scrollTo", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int", "position", "",
                "void"), 2128);
        updateUIColorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateUIColor", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2209);
        getCurrentUserVisibleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getCurrentUserVisible", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "boolean"), 2239);
        bannerExposuredJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "bannerExposured", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "int:java.lang.Object:java.lang.Object", "curNum:data:holder", "", "void"), 2246);
        findExposuredItemViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "findExposuredItemView", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "void"), 2284);
        adapterToExposuredJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "adapterToExposured", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.cyvenor.ui.channel.common.bean.RenderData:int", "renderData:pos", "", "boolean"), 2338);
        isCurrentTabJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "isCurrentTab", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "boolean"),
                2371);
        updateMainUIJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateMainUI", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2376);
        isCurrentUserPositionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "isCurrentUserPosition", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "boolean"), 2384);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 2395);
        innerOnRefreshBeginJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "innerOnRefreshBegin", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "void"), 681);
        onStartJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onStart", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 2405);
        onPauseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPause", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"), 2411);
        onNightModeChangeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onNightModeChange", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.rallerel.imgo.nightmode.SkinModel", "newskin", "", "void"), 2423);
        refreshCompleteJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "refreshComplete", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean", "success",
                "", "void"), 2435);
        computeVerticalScrollOffsetJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "computeVerticalScrollOffset", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "",
                "", "int"), 2472);
        specialStyleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "specialStyle", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "boolean"),
                2485);
        specialDefaultJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "specialDefault", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "boolean"),
                2495);
        onEventMessageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onEventMessage", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "com.rallerel.imgo.mgevent.base.BaseEvent", "event", "", "void"), 2501);
        requestRefreshAdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "requestRefreshAd", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2593);
        handlerNomalStateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handlerNomalState", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean",
                "isDraging", "", "void"), 2602);
        refreshChannelJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshChannel", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                699);
        beginRefreshJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "beginRefresh", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2612);
        twoLevelReleasedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "twoLevelReleased", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2622);
        twoLevelFinishJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "twoLevelFinish", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2640);
        visibleTabJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "visibleTab", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean", "visible", "",
                "void"), 2656);
        setViewPageTouchAllowedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setViewPageTouchAllowed", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean",
                "enable", "", "void"), 2667);
        resetTopLayoutJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetTopLayout", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int",
                "placePlaceholderHeight", "", "void"), 2680);
        setRefreshLayoutTopPaddingJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setRefreshLayoutTopPadding", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int",
                "topHeight", "", "void"), 2686);
        setTopShadowMaskAlphaJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setTopShadowMaskAlpha", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "float",
                "alpha", "", "void"), 2715);
        onHeaderMovingJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onHeaderMoving", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "int:float:boolean",
                "offset:percent:isDraging", "", "void"), 2728);
        setTranslationFloorYJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "setTranslationFloorY", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "int:com.cyvenor.ui.channel.selected.SelectedFragment", "offset:fragment", "", "void"), 2764);
        resetChannelDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "resetChannelData", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                710);
        closeSecondFloorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "closeSecondFloor", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                2782);
        adPreLoadUrlJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "adPreLoadUrl", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "java.lang.String",
                "url", "", "boolean"), 2797);
        onBackJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBack", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "boolean"), 2807);
        setAdVisibleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setAdVisible", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean", "visible", "",
                "void"), 2821);
        isOpenSecondFloorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isOpenSecondFloor", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "boolean"), 2833);
        resetHeaderAlphaJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetHeaderAlpha", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "float", "alpha", "",
                "void"), 2843);
        isUseOperationPostionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "isUseOperationPostion", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "",
                "boolean"), 2856);
        isNewsNaviJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isNewsNavi", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "boolean"),
                2901);
        startHuguSmallVideoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startHuguSmallVideo", "com.cyvenor.ui.channel.selected.ChannelIndexFragment",
                "java.lang.String", "channelId", "", "void"), 2992);
        notityAutoUpdateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "notityAutoUpdate", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                3009);
        onInitializeDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onInitializeData", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "android.os.Bundle",
                "savedInstanceState", "", "void"), 740);
        onVisibleChangedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onVisibleChanged", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "boolean", "visible",
                "", "void"), 792);
        enableSecondFloorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "enableSecondFloor", "com.cyvenor.ui.channel.selected.ChannelIndexFragment", "", "", "", "void"),
                881);
    }

    public void setChannelInfoListener(@NonNull ChannelInfoListener listener) {
        // Stores the listener as callback.
        callback = listener;
    }

    /**
     * 栏目 Feed 流更请求
     */
    static final void callbackFeedBody(ChannelIndexFragment fragment, ChannelIndexEntity entity, JoinPoint joinPoint) {
        // Without pending feed pages there is nothing to add, so the refresh simply ends as failed
        // and the header and footer stop spinning.
        if (!fragment.feedPending) {
            fragment.refreshComplete(false);
            return;
        }
        // A null response is passed on as null; otherwise unique keys are added before the
        // presenter turns the entity into render data.
        ChannelIndexEntity uniqueEntity = entity != null ? ChannelIndexEntity.addUniqueKey(entity) : null;
        // Copied before createFeedRenderData changes renderDataList, so updateData can compare the
        // previous contents with the new ones.
        List<RenderData> currentList = new ArrayList<>(fragment.renderDataList);
        fragment.feedPresenter.createFeedRenderData(uniqueEntity, fragment.renderDataList, fragment.renderDataList2);
        if (fragment.adapter != null) {
            fragment.adapter.updateData(currentList, true);
        }
        // 若数据返回为空,即代表没有数据了
        if (!fragment.feedPresenter.isMoreFeedData()) {
            fragment.feedPending = false;
            fragment.sendMessage(1, false);
        }
        // Ends both refresh and load-more; success depends only on whether a response arrived.
        fragment.refreshComplete(entity != null);
    }

    @Override
    @WithTryCatchRuntime
    public void callbackFeed(@Nullable final ChannelIndexEntity entity) {
        // The feed presenter decides how the response changes the list. The callback snapshots the
        // old list, appends the new items, then passes the snapshot to updateData and the grown
        // list to setData.
        feedPresenter.notifyStateChanged(recyclerView, entity,
                renderDataList,
                dataList -> {
                    if (adapter != null) {
                        ArrayList<RenderData> tmpDataList = new ArrayList<>(renderDataList);
                        renderDataList.addAll(dataList);
                        adapter.updateData(tmpDataList, true);
                        adapter.setData(renderDataList);
                    }
                });
    }

    @Override
    public void onIndexLoaded(@NonNull ChannelIndexEntity mTag, String key, int channelScence) {
        // channelScence is an index into renderDataList and must be inside it; the loaded entity
        // is stored as the tag of that item.
        RenderData tmpRenderData = renderDataList.get(channelScence);
        if (tmpRenderData != null) {
            tmpRenderData.mTag = mTag;
        }
    }

    /**
     * 列表中间插入的信息流数据
     */
    @WithTryCatchRuntime
    private void createInsertFeed(@Nullable final ChannelIndexEntity entity, int position) {
        // Null responses are ignored. The snapshot is taken before the insertion, and the new
        // entries go after position: position 3 places them from index 4.
        if (entity == null) {
            return;
        }
        ArrayList<RenderData> dataList = new ArrayList<>(renderDataList);
        feedPresenter.createInertFeedRenderData(entity, renderDataList, position + 1);
        if (adapter != null) {
            adapter.updateData(dataList, true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void handleMsg(final ValueHolder holder) {
        // Presenters and renders report by name; most cases only repost a numbered Message so the
        // list work happens later in onHandleMessage.
        if (holder == null) {
            return;
        }
        switch (holder.name) {
            case "MSG_REFRESH_CHANNEL": //刷新频道
                refreshChannel();
                break;
            case "MSG_INSERT_REQUEST_FEED_DATA": //请求数据
                // intArray holds the parent position, the returned count and the error code, in
                // that order.
                reportFeedEvent(holder.stringValue, holder.intArray[0], holder.intArray[1], holder.intArray[2]);
                break;
            case "MSG_INSERT_FEED_DATA": //请求到数据，插入列表
                createInsertFeed((ChannelIndexEntity) (holder.objectValue), holder.intValue);
                break;
            case "MSG_MAIN_UI":
                individualChannel = false;
                boolean needUpdateColor = true;
                String temBgColor = "";
                String temCurrentColor = "";
                // A channel marked individual takes its colors from the loaded entity; otherwise a
                // two-element array supplies highlight then background; any other input leaves
                // both colors cleared and skips updateUIColor.
                if (indexEntity != null && indexEntity.channel != null && indexEntity.channel.isIndividualChannel()) { //单独配置
                    temBgColor = indexEntity.channel.navbarBgColor;
                    temCurrentColor = indexEntity.channel.navbarHlColor;
                    individualChannel = true;
                } else if (holder.stringArray != null && holder.stringArray.length == 2) {
                    temCurrentColor = holder.stringArray[0];
                    temBgColor = holder.stringArray[1];
                } else {
                    needUpdateColor = false;
                }

                // Both colors are cleared first, so an invalid pair leaves them empty rather than
                // keeping the previous values.
                currentTabTag = "";
                bgColor = "";
                try {
                    // Both strings must be valid colors; if either fails, neither is applied, yet
                    // updateUIColor still runs with the empty values.
                    if (ColorUtils2.isColorString(temCurrentColor)
                            && ColorUtils2.isColorString(temBgColor)) {
                        bgColor = temBgColor;
                        currentTabTag = temCurrentColor;
                    }
                    if (needUpdateColor) {
                        updateUIColor();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "MSG_BANNER_EXPOSURED": //Banner曝光埋点
                // objectArray holds the RenderData and the banner view holder; the item is also
                // passed through the ordinary exposure path at position 0.
                bannerExposured(holder.intValue, holder.objectArray[0], holder.objectArray[1]);
                adapterToExposured((RenderData) holder.objectArray[0], 0);
                break;
            case "MSG_UPDATE_POSITION": //更新position
                // Single positions and ranges become message 32, which waits for an idle list
                // before notifying changes; MSG_INSERT_RANGE becomes 80, an insertion notice.
                sendMessage(32, new IndexRange(holder.intValue));
                break;
            case "MSG_UPDATE_DURING_POSITION": //更新一段范围的position
                sendMessage(32, new IndexRange(holder.intArray[0], holder.intArray[1]));
                break;
            case "MSG_INSERT_RANGE":  //插入一段数据
                sendMessage(80, new IndexRange(holder.intArray[0], holder.intArray[1]));
                break;
            case "MSG_COLUMCJ_EXPOSURED"://栏目曝光
                if (exposuredHelper != null) {
                    // Column exposure passes intValue in the slot before the position and 0 as
                    // position; the collection case below swaps these two.
                    exposuredHelper.addExposured((RenderData) holder.objectArray[0], exposureEnabled, adapterListener,
                            holder.intValue, 0, recyclerView);
                }
                break;
            case "MSG_COMBINATION_EXPOSURED"://视频合集曝光
                if (exposuredHelper != null) {
                    exposuredHelper.addExposured((RenderData) holder.objectArray[0], exposureEnabled, adapterListener,
                            0, holder.intValue, recyclerView);
                }
                break;
            case "MSG_BANNER_PRE_VIDEO_PLAY_STATE":
                // intValue 1 means the banner video is playing. With a top banner the second
                // navigation and the shadow drop to 0.1 alpha while it plays and return to 1 when
                // it stops.
                bannerPreVideoPlaying = holder.intValue == 1;
                if (getParentFragment() instanceof SelectedFragment) {
                    if (specialStyle()) {
                        ((SelectedFragment) getParentFragment()).setSecondNavAlpha(holder.intValue == 1 ? 0.1F : 1.0F);
                        setTopShadowMaskAlpha(bannerPreVideoPlaying ? 0.1F : 1.0F);
                    }

                }
                break;
            case "MSG_REPLACE_ITEM_POSITION": //下标更新item
                // The holder itself is reposted: 144 replaces a whole item, 112 refreshes an inner
                // item, 128 removes an item and 96 removes an inner item.
                sendMessage(144, holder);
                break;
            case "MSG_REPLACE_ITEM_INNER_POSITION": //内部下标更新item
                sendMessage(112, holder);
                break;
            case "MSG_DELETE_ITEM_POSITION"://下标删除item
                sendMessage(128, holder);
                break;
            case "MSG_DELETE_ITEM_INNER_POSITION"://内部下标删除item
                sendMessage(96, holder);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public boolean isEditMode() {
        // Answers with getCurrentUserVisible, so the many isEditMode checks in this class ask
        // whether this is the page the user sees.
        return getCurrentUserVisible();
    }

    @Nullable
    @Override
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    @Override
    public String getChannelName() {
        // Returns the parent channel id read from the arguments.
        return channelFid;
    }

    private void reportFeedEvent(String eventName, int parentPosition, int returnCount, int errorCode) {
        // Sends the current module id, or an empty string when the presenter has none, together
        // with the event name and the counts.
        feedPresenter.requestInsertFeed(getChannelId(),
                indexPresenter.getCurrentModule() == null ? "" : indexPresenter.getCurrentModule().moduleId, eventName,
                parentPosition, returnCount, errorCode);

    }

    @Nullable
    @Override
    public RedPacketManager2 getRedPacketManager() {
        // Available only when the parent is a SelectedFragment; null otherwise.
        if (getParentFragment() instanceof SelectedFragment) {
            return ((SelectedFragment) getParentFragment()).getRedPacketManager();
        }
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        // Without the refresh layout in the inflated view nothing is set up; onInitializeData
        // returns for the same reason.
        if (mChannelRefreshLayout == null) {
            return;
        }
        SelectedFragment selectedFragment = getSelectedFragment();
        if (selectedFragment != null) {
            // Uses the stored padding when one was set, otherwise the parent's head height;
            // without a SelectedFragment parent only the header drag rate is changed.
            resetTopLayout(refreshTopPadding == 0 ? selectedFragment.getHeadHeight() : refreshTopPadding);
        } else {
            mChannelRefreshLayout.setHeaderMaxDragRate(1.3f);
        }

        mChannelRefreshLayout.setHeaderHeight(50.0F);
        // The list is created in code and set as the refresh content; it has to exist before
        // onInitializeData, which adds scroll listeners to it.
        recyclerView = new RecyclerView(context);
        mRecyclerView = recyclerView;
        mChannelRefreshLayout.setRefreshContent(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mChannelRefreshLayout.setOnMultiPurposeListener(new MultiPurposeListener(this));
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshChannel();
            }
        });
        // Default change animations are off; the replace and remove messages install a temporary
        // animator that resets this to null when it finishes.
        recyclerView.setItemAnimator(null);
        mTabLayout.init();
    }

    /**
     * 下拉刷新：H5模式重新加载页面，列表静止时刷新频道，否则标记等待刷新
     */
    @WithTryCatchRuntime
    private void onRefreshing() {
        // Exposure stops during a refresh. In H5 mode the page reloads; with an idle list (scroll
        // state 0) the channel refreshes and a PlatformEvent(3) with the channel id is posted;
        // while scrolling the refresh is deferred through isInitialized.
        exposureEnabled = false;
        MLog.d("30", tag, "正在刷新refreshing");
        if (h5Mode && webViewHelper != null) {
            webViewHelper.reload();
        } else if (recyclerView != null && recyclerView.getScrollState() == 0) {
            refreshChannel();
            PlatformEvent event = new PlatformEvent(3);
            event.setData(new KeyValue("", channelId));
            postEvent(event);
        } else {
            isInitialized = true;
        }
    }

    @WithTryCatchRuntime
    private void innerOnRefreshBegin() {
        // Paging and module state are reset before page 1 is requested through loadPage, so the
        // first page replaces the list rather than being appended.
        resetChannelData();
        MLog.d("30", tag, "innerOnRefreshBegin, isNewsFeed" + isDiscoverMode);
        loadPage(1);
    }

    @WithTryCatchRuntime
    private void refreshChannel() {
        innerOnRefreshBegin();
    }

    @WithTryCatchRuntime
    private void resetChannelData() {
        // Discover mode resets only its own paging. Otherwise feed, column and paging state are
        // cleared, the presenter is reset and its abt value is copied to GlobalState and
        // PvLobBuffer.
        if (isDiscoverMode) {
            feedPageNum = 0;
            firstLoad = true;
        } else {
            feedPending = false;
            channelData = null;
            columnFeedMode = false;
            columnFeedPage = 0;
            columnHasMore = false;
            feedPresenter.resetFeedData();
            pageCounter.getAndSet(0);
            expectedRefreshCount.getAndSet(-1);
            isRequesting.getAndSet(false);
            indexPresenter.reset();
            GlobalState.getInstance().abt = indexPresenter.getAbt();
            PvLobBuffer.abt = indexPresenter.getAbt();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records when the view was created, before the superclass inflates the layout.
        createTimeMillis = System.currentTimeMillis();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 列表页的初始化首先需要处理内部的H5情况的显示
     * 其次需要随着参数，去恢复页面，并且注册回传的listener
     */
    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        // Runs after onInitializeUI: it needs the refresh layout and the RecyclerView created
        // there.
        if (mChannelRefreshLayout == null) {
            return;
        }
        resetChannelData();//重置频道数据
        sessionChangedListener = new InnerSessionChangedListener(this);
        SessionManager.getInstance().addListener(sessionChangedListener);
        // The cache time is read as seconds with a floor of 300: a stored 120 gives max(120, 300)
        // = 300, then 300 * 1000 = 300000 ms.
        cacheTimeMillis = PreferenceHelper.getInt2("channel_cache_time", 300);//数据缓存时长
        cacheTimeMillis = Math.max(cacheTimeMillis, 300L);
        cacheTimeMillis = cacheTimeMillis * 1000L;
        Bundle arguments = getArguments();
        if (null != arguments) {
            channelId = arguments.getString(BUNDLE_CHANNEL_ID_KEY);
            channelFid = arguments.getString(BUNDLE_CHANNEL_FID_KEY);
            channelPosition = arguments.getInt(BUNDLE_CHANNEL_POSITION_KEY);
            h5Url = arguments.getString("bundle_channel_h5Url");
            hasChannelFocus = arguments.getBoolean("vip_tag");


            // A non-empty H5 address switches to web mode: the helper loads it, load-more is
            // turned off and the colors come from the arguments.
            if (!TextUtils.isEmpty(h5Url)) {
                h5Mode = true;
                webViewHelper = new ChannelWebViewHelper(mChannelRefreshLayout, llEmpty, this);
                webViewHelper.loadH5Url(h5Url);

                // When channelPosition differs from the tab position set through setPosition, the
                // web page starts as not visible to the user.
                if ( position >= -1 && channelPosition != this.position) {
                    webViewHelper.setUserVisible(false);
                }
                mChannelRefreshLayout.setEnableLoadMore(false);
                bgColor = arguments.getString("bundle_h5_bgcolor");
                currentTabTag = arguments.getString("bundler_h5_fontcolor");
                // Both colors must be present to be applied; handleMsg still checks them as color
                // strings before using them.
                if (!TextUtils.isEmpty(bgColor) && !TextUtils.isEmpty(currentTabTag)) {
                    ValueHolder holder = new ValueHolder("MSG_MAIN_UI");
                    holder.stringArray = new String[]{currentTabTag, bgColor};
                    handleMsg(holder);
                }
            }
            // List mode needs a channel id; without one no request is made.
            if (!h5Mode && null != channelId) {
                getChannelData();
            }
        }
        // Clearing first keeps a repeated initialization from stacking a second scroll listener on
        // the same list.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new InnerOnScrollListener(this));

        // The exposure helper exists only from here on, so exposure attempts before this point are
        // skipped.
        exposuredHelper = new ChannelIndexExposuredHelper(hasChannelFocus);
        // The refresh ad for this channel is requested at once, with true as the second argument,
        // so enableSecondFloor can find it when the page is shown.
        refreshAdPresenter.request(channelId, true);
    }

    private void clearBannerPlayState() {
        // Posts message 1 with false as its object; onHandleMessage handles code 1 by calling
        // getChannelData, so load-more ends up here.
        sendMessage(1, Boolean.valueOf(false));
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean isVisibleToUser) {
        // Render visibility is updated before the refresh and reporting below, so renders can
        // pause or resume first.
        super.onVisibleChanged(isVisibleToUser);
        indexPresenter.onRenderVisibilityChanged(recyclerView, isVisibleToUser);
        if(isVisibleToUser) {
            //  后台运行的时间超过cache时间，需要主动刷新
            if(isDataReady) {
                // On a return to view after data is ready, the huge-data check runs and stale data
                // reloads: hidden at t and shown at t + 400000 ms with a 300000 ms cache time
                // exceeds the limit and requests page 1 again.
                notityAutoUpdate();
                long curInvisibleTime = System.currentTimeMillis();
                long deltaMillis = curInvisibleTime - lastInvisibleTime;

                if(lastInvisibleTime != -1 && deltaMillis > cacheTimeMillis) {
                    Logger2.debug(TAG, "over " + deltaMillis / 1000 + " seconds passed,"
                            + " need refresh channel " + channelId);
                    if(h5Mode && webViewHelper != null) {
                        webViewHelper.loadH5Url(h5Url);
                    } else {
                        pageCounter.getAndSet(0);
                        expectedRefreshCount.getAndSet(-1);
                        feedPageNum = 0;
                        firstLoad = true;

                        loadPage(1);
                    }
                }
            }
            // Set after the check, so the first visible call only marks the data as ready and does
            // not reload.
            isDataReady = true;
        } else {
            // Hiding clears the exposure memory, so items are reported again on return, and the
            // hide time is recorded once data is ready.
            exposedIds.clear();
            exposedChannelIds.clear();
            positionCache.clear();
            if(isDataReady){
                lastInvisibleTime = System.currentTimeMillis();
                Logger2.debug(TAG, "channel " + channelId + " invisible to user, lastVisibleTime:" + lastInvisibleTime);
            }
        }

        // Page views are sent only while tabs are enabled: list mode reports the recommend page,
        // discover mode only sets the page info.
        if(isVisibleToUser && mTabLayout != null && mTabLayout.isEnabled()) {
            if(!isDiscoverMode) {
                StatisticsHelper.setCurrentPage("","");
                ReportManager.getInstance().reportPv("ch_newRec",new BasePvLob());
            } else {
                StatisticsHelper.setCurrentPage("","");
            }
        }
        // Channels with focus report a vip page view when VALUE_PRE is 0; channel id 68 uses a
        // different event name from the rest.
        if(isVisibleToUser && hasChannelFocus && ImgoHttpParams.VALUE_PRE == 0) {
            if(TextUtils.equals(channelId, "68")) {
                StatisticsHelper.setCurrentPage("",channelId);
                VodPvLob pvLob = new VodPvLob();
                pvLob.cpid = channelId;
                pvLob.cid = GlobalState.getInstance().adId;
                ReportManager.getInstance().reportPv("ch_channel",pvLob);
            } else {
                StatisticsHelper.setCurrentPage("",channelId);
                VodPvLob pvLob = new VodPvLob();
                pvLob.cpid = channelId;
                pvLob.cid = GlobalState.getInstance().adId;
                ReportManager.getInstance().reportPv("chvip_secondlist",pvLob);
            }
        }
        if(h5Mode && webViewHelper != null) {
            webViewHelper.onVisibleChanged(isVisibleToUser);
        }

        if (isVisibleToUser) {
            // Becoming visible reapplies the stored colors, reruns preview selection, makes this
            // fragment's hash code the preview page, runs exposure, rechecks the second floor and
            // resets header alpha.
            ValueHolder data = new ValueHolder("MSG_MAIN_UI");
            data.stringArray = new String[]{currentTabTag, bgColor};
            handleMsg(data);
            findFocusItemForVideoPreview();
            FeedImageVideoPreviewView.PreviewManager.changePage(hashCode());
            findExposuredItemView();
            enableSecondFloor();
            resetHeaderAlpha(1.0f);
        } else {
            // Hiding pauses the previews of this channel, keyed by its parsed id.
            VideoPreviewManager.getInstance().pauseChannel(ParseUtils.parseInt(this.getChannelId(), 0));
        }
        // Ads inside the adapter follow the fragment's visibility.
        if(adapter != null){
            adapter.dispatchAdsVisibility(isVisibleToUser);
        }
    }

    @WithTryCatchRuntime
    public void enableSecondFloor() {
        SelectedFragment selectedFragment = this.getSelectedFragment();
        // The floor turns on only when it is off, an ad exists, the parent's own ad is not ready,
        // the page is not H5 and tabs are not shown; it turns off when on and any of these fails,
        // resetting header and shadow alpha to 1.
        if(mChannelRefreshLayout != null && !mChannelRefreshLayout.isSecondFloorEnabled() && refreshAdPresenter.hasAd()
                && selectedFragment != null && !selectedFragment.isAdReady()
                && !h5Mode && (mTabLayout==null || !mTabLayout.isEnabled())) {
            mChannelRefreshLayout.enableSecondFloor();
            mChannelRefreshLayout.setAdPresenter(refreshAdPresenter);
        } else if(mChannelRefreshLayout != null && mChannelRefreshLayout.isSecondFloorEnabled() && (!refreshAdPresenter.hasAd()
                || selectedFragment != null && selectedFragment.isAdReady()
                || h5Mode || mTabLayout!=null && mTabLayout.isEnabled())) {
            mChannelRefreshLayout.disableSecondFloor();
            if(selectedFragment != null) {
                selectedFragment.onHeaderAlpha(1.0f);
                setTopShadowMaskAlpha(1.0f);
            }
        }
        // While the floor is on, two-level opening depends on the ad having a click URL.
        if(mChannelRefreshLayout != null && mChannelRefreshLayout.isSecondFloorEnabled()) {
            mChannelRefreshLayout.setEnableTwoLevel(refreshAdPresenter.hasClickUrl());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        // Stopping stops this channel's previews and closes an open second floor.
        super.onStop();
        VideoPreviewManager.getInstance().stopChannel(ParseUtils.parseInt(this.getChannelId(), 0), false);
        closeSecondFloor();
    }

    @Override
    @WithTryCatchRuntime
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Previews stop when the fragment leaves the user's view; becoming visible is handled in
        // onVisibleChanged.
        if(!isVisibleToUser) {
            VideoPreviewManager.getInstance().stopChannel(ParseUtils.parseInt(this.getChannelId(), 0), false);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment stops this channel's previews as well.
        if(hidden) {
            VideoPreviewManager.getInstance().stopChannel(ParseUtils.parseInt(this.getChannelId(), 0), false);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        // Runs the numbered messages posted by handleMsg and other methods; each case checks the
        // views it needs and breaks out when they are gone.
        switch (message.what) {
            case 1:
                getChannelData();
                break;
            case 2:
                if(webViewHelper != null) {
                    webViewHelper.reload();
                }
                break;
            case 144:
                // replace the data of one item
                Object obj = message.obj;
                if(recyclerView == null || adapter == null || !(obj instanceof ValueHolder)) {
                    break;
                }
                // The holder carries the new entity in objectValue and the item index in intValue;
                // the first data bean replaces the item's data and channel before one 500 ms
                // change animation runs.
                ValueHolder valueHolder = (ValueHolder) obj;
                ChannelIndexEntity rawData = (ChannelIndexEntity) valueHolder.objectValue;
                ChannelIndexEntity.DataBean data = rawData.data.get(0);
                RenderData renderData = renderDataList2.get(valueHolder.intValue);
                renderData.feedData = data;
                renderData.data = data;
                renderData.channelData = rawData.channel;
                DefaultItemAnimator itemAnimator = new DefaultItemAnimator(){
                    @Override
                    public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                        super.onAnimationFinished(viewHolder);
                        if(recyclerView != null) {
                            recyclerView.setItemAnimator(null);
                        }
                    }
                };
                itemAnimator.setChangeDuration(500);
                recyclerView.setItemAnimator(itemAnimator);
                adapter.notifyItemChanged(valueHolder.intValue);
                break;
            case 128:
                // remove one item
                Object data2 = message.obj;
                if(recyclerView == null || adapter == null || !(data2 instanceof ValueHolder)) {
                    break;
                }
                final int position = ((ValueHolder)data2).intValue;
                // Out-of-range positions are dropped. After removal, items from position to the
                // end rebind: with 10 items, removing index 3 leaves 9 and rebinds 6 items from 3;
                // removing the last item rebinds nothing.
                if(position < 0 || position >= renderDataList2.size()) {
                    break;
                }
                DefaultItemAnimator removeAnimator = new DefaultItemAnimator(){
                    @Override
                    public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                        super.onAnimationFinished(viewHolder);
                        if(recyclerView != null) {
                            recyclerView.setItemAnimator(null);
                        }
                    }
                };
                removeAnimator.setRemoveDuration(500);
                recyclerView.setItemAnimator(removeAnimator);
                renderDataList2.remove(position);
                adapter.notifyItemRemoved(position);
                if (renderDataList2.size() - (position + 1) >= 0) {
                    adapter.notifyItemRangeChanged(position, renderDataList2.size() - position);
                }
                break;
            case 96:
                Object data3 = message.obj;
                if (!(data3 instanceof ValueHolder) || recyclerView == null) {
                    break;
                }
                // remove subposition
                ValueHolder valueHolder2 = (ValueHolder)data3;
                // intArray holds the item position and the inner index; only a bound holder whose
                // render is a ZhuiFeedRender or VfdCardRender deletes inner items.
                int position2 = valueHolder2.intArray[0];
                int subposition = valueHolder2.intArray[1];
                RecyclerView.ViewHolder viewHolder2 = recyclerView.findViewHolderForAdapterPosition(position2);
                if (viewHolder2 instanceof ChannelRenderHolder) {
                    BaseRender render = ((ChannelRenderHolder) viewHolder2).getRender();
                    if (render instanceof ZhuiFeedRender) {
                        ((ZhuiFeedRender) render).deleteInnerItem(subposition);
                    } else if (render instanceof VfdCardRender) {
                        ((VfdCardRender) render).deleteInnerItem(subposition);
                    }
                }
                break;
            case 112:
                Object data4 = message.obj;
                if (!(data4 instanceof ValueHolder) || recyclerView == null) {
                    break;
                }
                // refresh subposition
                ValueHolder valueHolder4 = (ValueHolder)data4;
                // Same layout as the inner delete, plus the new entity; only a VfdCardRender
                // refreshes the inner item, taking the first module data of the first bean.
                int position4 = valueHolder4.intArray[0];
                int subposition2 = valueHolder4.intArray[1];
                ChannelIndexEntity rawData2 = (ChannelIndexEntity)valueHolder4.objectValue;
                RecyclerView.ViewHolder viewHolder5 = recyclerView.findViewHolderForAdapterPosition(position4);
                if (viewHolder5 instanceof ChannelRenderHolder) {
                    BaseRender render = ((ChannelRenderHolder) viewHolder5).getRender();
                    if (render instanceof VfdCardRender) {
                        ((VfdCardRender) render).refreshInnerItem(subposition2, rawData2.data.get(0).fdModuleData.get(0));
                    }
                }
                break;
            case 32:
                Object data5 = message.obj;
                // retry later while the list is scrolling or not ready
                if (adapter == null) {
                    break;
                }
                // Change notices are reposted every 500 ms until the list is idle, so items are
                // not rebound during a scroll. A range from 3 to 5 notifies 3 items.
                if (recyclerView == null || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    sendMessageDelayed(Message.obtain(message), 500);
                    break;
                }
                if (data5 instanceof IndexRange) {
                    IndexRange range = (IndexRange)data5;
                    if (range.isRange()) {
                        adapter.notifyItemRangeChanged(range.start, range.end - range.start + 1);
                    } else {
                        // -2 marks a change of the whole list
                        if (range.start == -2) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemChanged(range.start);
                        }
                    }
                }
                break;
            case 80:
                Object data6 = message.obj;
                // Only ranges are notified as insertions; a single index is ignored here.
                if (data6 instanceof IndexRange && adapter != null) {
                    IndexRange range = (IndexRange)data6;
                    if (range.isRange()) {
                        adapter.notifyItemRangeInserted(range.start, range.end - range.start + 1);
                    }
                }
                break;
            case 64:
                // Posted by scrollToTop2: unless a refresh is already running, auto refresh starts
                // and isAdShown is set for the next refresh-ad request.
                if(mChannelRefreshLayout != null && !mChannelRefreshLayout.isRefreshing()) {
                    mChannelRefreshLayout.prepareAutoRefresh();
                    isAdShown = true;
                    mChannelRefreshLayout.autoRefresh();
                }
                break;
            case 100:
                // 100 runs the huge-data check and -100 the exposure pass; setChannelIndex posts
                // -100 one second after a fresh first page.
                notityAutoUpdate();
                break;
            case -100:
                findExposuredItemView();
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        // The layout manager is dropped before the superclass call and the adapter after it is
        // told to release; the web helper is destroyed too.
        this.layoutManager = null;
        super.onDestroyView();

        if (this.adapter != null) {
            this.adapter.onDestroyed();
        }
        this.adapter = null;

        if(webViewHelper != null) {
            webViewHelper.destory();
        }

        Logger2.info(TAG,"onDestroyView isDestroyed:" + isActive());
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the session listener so session changes stop reaching this fragment, and
        // releases preview state kept under this hash code.
        if(sessionChangedListener != null) {
            SessionManager.getInstance().removeListener(sessionChangedListener);
            sessionChangedListener = null;
        }
        FeedImageVideoPreviewView.PreviewManager.destroyPage(hashCode());
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request and result code 1 carry an account id and its follow state; every upgc item with
        // that uuid takes the new state, and the whole list rebinds.
        if(requestCode == 1 && resultCode == 1) {
            String accountId = data.getStringExtra("bundle_account_id");
            boolean followed = data.getBooleanExtra("result_follow_state", false);
            if (TextUtils.isEmpty(accountId)) {
                return;
            }
            for (RenderData renderData : renderDataList2) {
                if (renderData.upgc != null && renderData.upgc.data != null && renderData.upgc.data.items != null) {
                    for (ChannelUpgcEntity.DataBean.ItemsBean item : renderData.upgc.data.items) {
                        if (item.uuid.equals(accountId)) {
                            item.followed = followed;
                        }
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @WithTryCatchRuntime
    public void scrollToTop2() {
        // Acts only when the list has children: it scrolls to the top, and message 64 starts an
        // auto refresh 100 ms later.
        if(recyclerView != null && recyclerView.getChildCount() > 0) {
            recyclerView.smoothScrollToPosition(0);

            sendEmptyMessageDelayed(64, 100);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void scrollToTop() {
        // Scrolls smoothly to the first item without starting a refresh.
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Get feed channel index
     * 加载猜你喜欢的 feed 数据
     */
    @WithTryCatchRuntime
    private void getFeedIndex() {
        // Without a guess module, empty strings are sent for both the URL and the module id.
        mFeedPresenter.loadFeedData(mIndexPresenter.getGuessModule() == null ? "" : mIndexPresenter.getGuessModule().interfaceUrl, mChannelId, mIndexPresenter.getGuessModule() == null ? "" : String.valueOf(mIndexPresenter.getGuessModule().moduleId));
    }


    /**
     * 加载专区列表
     */
    @WithTryCatchRuntime
    private void getColumFeedIndex() {
        // Needs a column module and a task. The page, a page size of 10, the module ids and name
        // and the device uuid are sent.
        if (mColumnFeedModule == null || getTask() == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("id", mColumnFeedModule.moduleId);
        params.put("classId", getChannelId());
        params.put("name", mColumnFeedModule.moduleName);
        params.put("uuid", DeviceInfo.getUuid());
        params.put("dataModuleId", mColumnFeedModule.dataModuleId);
        params.put("page", mColumnFeedPage);
        params.put("pagesize", 10);
        getTask().setCacheEnabled(true).startTask(URL_NEWS_TUI_SONG, params, new ImgoHttpCallBack<ChannelIndexEntity.DataBean>() {
            @Override
            public void onSuccess(ChannelIndexEntity.DataBean data) {
                if (data == null || data.zlData == null || mColumnFeedModule == null) {
                    return;
                }
                // A full page of 10 means more may follow, while 7 items mark the end. New items
                // are appended to the module's zlData and the whole list rebinds.
                mColumnFeedHasMore = data.zlData.size() >= 10;
                if (mColumnFeedModule.zlData != null) {
                    mColumnFeedModule.zlData.addAll(data.zlData);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(ImgoHttpError error) {
            }
        });
    }


    /**
     * Get news feed data
     * 加载 新闻列表
     */
    @WithTryCatchRuntime
    private void getNewsFeedData() {
        // Stops when no URL is known or the previous page came back short.
        if (TextUtils.isEmpty(mNewsFeedUrl)) {
            return;
        }
        if (!mNewsHasMore) {
            return;
        }
        // The page is raised before the request, so the first call asks for page 1.
        mNewsPage++;
        HttpParams params = new ImgoHttpParams();
        params.put("channelId", mChannelId);
        params.put("pageNum", mNewsPage);
        params.put("pageSize", 10);
        getTask().setCacheEnabled(true).startTask(mNewsFeedUrl, params, new ImgoHttpCallBack<ChannelIndexEntity>() {
            @Override
            public void onSuccess(ChannelIndexEntity data) {
                if (data == null || data.data == null) {
                    return;
                }
                for (ChannelIndexEntity.DataBean bean : data.data) {
                    if (bean == null) {
                        continue;
                    }
                    RenderData renderData = new RenderData();
                    renderData.data = bean;
                    // Each item's position is its index in mNewsRenderList at the moment it is
                    // added.
                    renderData.position = mNewsRenderList.size();
                    mNewsRenderList.add(renderData);
                }
                mNewsHasMore = data.data.size() >= 10;
                // Data is collected even when the news list is not showing; the adapter switches
                // to it only in news mode.
                if (!mIsNewsFeed) {
                    return; // 不在新闻列表页面时不刷新
                }
                if (mAdapter != null) {
                    mAdapter.setDataList(mNewsRenderList);
                }
            }

            @Override
            public void onFailure(ImgoHttpError error) {
            }
        });
    }

    /**
     * Get channel data
     * 获取频道数据
     */
    @WithTryCatchRuntime
    private void getChannelData() {
        // Picks the source by mode: guess feed, column feed, news list, otherwise the channel
        // index pages.
        if (mIsGuessFeed) {
            getFeedIndex();
        } else if (mIsColumnFeed) {
            // Column paging starts at page 1: page 0 is raised to 1 for the first request, and
            // later pages follow only while the previous one was full.
            if (mColumnFeedPage == 0 || (mColumnFeedPage > 0 && mColumnFeedHasMore)) {
                mColumnFeedPage++;
                getColumFeedIndex();
            }
        } else if (mIsNewsFeed) {
            getNewsFeedData();
        } else {
            getChannelIndex();
        }
    }

    /**
     * Get channel index
     * 获取数据
     * 计算数据
     */
    @WithTryCatchRuntime
    private void getChannelIndex() {
        // mIsLoading keeps a second request from starting while one is in flight; both callbacks
        // clear it.
        if (mIsLoading.get() || mChannelRefreshLayout == null) {
            return;
        }

        // mTotalPage stays -1 until a response is stored; once known, a current page at or above
        // it ends loading: page 3 of 3 stops, page 2 of 3 requests page 3.
        if (mCurrentPage.get() >= mTotalPage.get() && mTotalPage.get() != -1) {
            mChannelRefreshLayout.finishLoading();
            return;
        }
        mIsLoading.getAndSet(true); // 标识频道页 网络请求在进行
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("vclassId", channelId);
        params.put("timestamp", 0);
        params.put("flag", PreferenceHelper.getInt("channel_index_flag", 0));
        params.put("pageNo", mCurrentPage.get() + 1);
        params.put("pageSize", 10);
        // The child nickname and birthday are sent only when both are stored.
        String nickname = PreferenceHelper.getString("pref_child_nickname", "");
        String birthday = PreferenceHelper.getString("pref_child_birthday", "");
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(birthday)) {
            params.put("nickname", nickname);
            params.put("birthday", birthday);
        }
        // The parent is asked to load its channel list alongside this request.
        SelectedFragment selectedFragment = getSelectedFragment();
        if (selectedFragment != null) {
            selectedFragment.getChannelListData();
        }
        MLog.d("30", logTag, "getChannelIndex:https://channel.api.example/odin/c1/channel/index  params:" + params.getParams().toString() + "  channelId:" + mChannelId);
        ReportUtils.ApiReport.reportType("Api-channelList", "start");
        final long startTime = System.currentTimeMillis();
        // A request for the first page cancels the task's other requests first.
        if (mCurrentPage.get() == 0) {
            getTask().cancelAll();
        }
        HashSet<String> set = new HashSet<>();
        set.add("flag");
        set.add("channel");
        getTask().setIgnoreParams(set).setCacheEnabled(true).startTask(URL_CHANNEL_INDEX, params, new ImgoHttpCallBack<ChannelIndexEntity>() {
            @Override
            public void onSuccess(ChannelIndexEntity json) {
                ReportUtils.ApiReport.reportType("Api-channelList", "end");
                MLog.d("30", logTag, "getChannelIndex cost:" + (System.currentTimeMillis() - startTime));
                // Loading state and the footer are cleared before any other check, so every
                // response releases the loading guard.
                mIsLoading.getAndSet(false);
                if (mChannelRefreshLayout != null) {
                    mChannelRefreshLayout.finishLoading();
                }
                if (isActive()) {
                    return;
                }
                // A non-null response becomes mChannelIndex and is applied as fresh data.
                if (json != null) {
                    mChannelIndex = json;
                    setChannelIndex(false, "getChannelIndex");
                }
            }

            @Override
            public void onFailure(ImgoHttpError error) {
                mIsLoading.getAndSet(false);
                if (mChannelRefreshLayout != null) {
                    mChannelRefreshLayout.finishLoading();
                }
            }
        });
    }

    /**
     * 猜你喜欢第5组、第21组进入可见范围时请求芒果崽信息
     *
     * @param firstVisibleItem 第一个可见条目位置
     * @param lastVisibleItem  最后一个可见条目位置
     */
    @WithTryCatchRuntime
    private void getMgPetInfo(int firstVisibleItem, int lastVisibleItem) {
        // Works only in guess mode with a known start. Group n is in view when first - start ≤ n ≤
        // last - start: start 12, first 15, last 19 gives 3 ≤ 5 ≤ 7, so group 5 triggers.
        if (getTask() != null && mIsGuessFeed && mGuessStartPosition >= 0) {
            if (!mFirstPetRequested && firstVisibleItem - mGuessStartPosition <= 5 && lastVisibleItem - mGuessStartPosition >= 5) {
                MLog.d("30", logTag, "getMgPetInfo: 【芒果崽】猜你喜欢第5组，开始请求");
                MgKidNetHelper.requestPetInfo(getTask(), "ch_channel", "", new MgKidNetHelper.PetStatusListener() {

                    @Override
                    public void onPetInfoSucess(YeahPetInfoEntity bean) {
                        // On success the pet is shown and passed to the news render; on failure
                        // that render plays its real-pet display in the container.
                        showMgKid(bean);
                        if (mIndexPresenter != null) {
                            BaseRender newsRender = mIndexPresenter.getNewsRender();
                            if (newsRender != null) {
                                newsRender.showMgKid(bean);
                            }
                        }
                    }

                    @Override
                    public void onPetInfoFail(boolean f) {
                        MLog.d("30", logTag, "动画执行结束，真正展示！" + f);
                        if (mIndexPresenter != null) {
                            BaseRender newsRender = mIndexPresenter.getNewsRender();
                            if (newsRender != null) {
                                newsRender.showRealMgKid(f, mRlContainer);
                            }
                        }
                    }
                });
            }

            // Group 21 works the same way, but reports to the guess render instead of the news
            // render.
            if (!mSecondPetRequested && firstVisibleItem - mGuessStartPosition <= 21 && lastVisibleItem - mGuessStartPosition >= 21) {
                MLog.d("30", logTag, "getMgPetInfo: 【芒果崽】猜你喜欢第21组，开始请求");
                MgKidNetHelper.requestPetInfo(getTask(), "ch_channel", "", new MgKidNetHelper.PetStatusListener() {

                    @Override
                    public void onPetInfoSucess(YeahPetInfoEntity bean) {
                        showMgKid(bean);
                        if (mIndexPresenter != null) {
                            BaseRender guessRender = mIndexPresenter.getGuessRender();
                            if (guessRender != null) {
                                guessRender.showMgKid(bean);
                            }
                        }
                    }

                    @Override
                    public void onPetInfoFail(boolean f) {
                        if (mIndexPresenter != null) {
                            BaseRender guessRender = mIndexPresenter.getGuessRender();
                            if (guessRender != null) {
                                guessRender.showRealMgKid(f, mRlContainer);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Show mgkid
     * 展示芒果崽
     *
     * @param entity 芒果崽信息
     */
    @WithTryCatchRuntime
    public void showMgKid(YeahPetInfoEntity entity) {
        // Only an available pet is shown; the entry and the return path both start at pos_y
        // converted from dp to pixels.
        if (entity != null && entity.isPetAvailable()) {
            MgKidManager.getInstance().setEnabled(true);
            MgKidManager.getInstance().setPetImage(entity.data.image);
            MgKidManager.getInstance().showPet(mRlContainer,
                    "mgkid_selected_show",
                    100,
                    new MgKidAdapterImp() {
                        @Override
                        public int getEntryStartPointToY() {
                            return DensityUtil.dip2px(entity.data.pos_y);
                        }

                        @Override
                        public int getGoHomeStartPointToY() {
                            return DensityUtil.dip2px(entity.data.pos_y);
                        }
                    });
        }
    }

    /**
     * Set channel index data to view
     *
     * @param isCache  whether is cache data, true is cache data
     * @param errorTag tag passed on with the empty-data result
     */
    @WithTryCatchRuntime
    public void setChannelIndex(boolean isCache, String errorTag) {
        // Nothing is applied without data or a host activity, or while isActive() returns true.
        if (mChannelIndex == null || mChannelIndex.data == null || isActive() || getActivity() == null) {
            MLog.d("30", logTag, "setChannelIndex:channelIndex is null: channelId" + mChannelId);
            return;
        }
        MLog.d("30", logTag, "setChannelIndex channelId" + mChannelId + "  curPageSize " + mCurrentPage.get() + "  isCachedData:" + isCache);

        // Only fresh data moves paging: pageNo and totalPage come from the response, and on page 1
        // the flag is saved for the next request and the channel info goes to the callback.
        if (!isCache) {
            // update page info
            mCurrentPage.getAndSet(mChannelIndex.pageNo);
            mTotalPage.getAndSet(mChannelIndex.totalPage);
            if (mCurrentPage.get() == 1) {
                // 储存频道 flag
                PreferenceHelper.put("channel_index_flag", mChannelIndex.flag);
                if (mChannelInfoCallback != null) {// 通知频道信息
                    mChannelInfoCallback.onChannelInfo(mChannelIndex.channel);
                }
            }
        }
        // Copy of the list before this page is applied; updateData receives it as the previous
        // contents.
        List<RenderData> fuckRenderList = new ArrayList<>(mRenderList);

        // A fresh first page starts the list over: colors, banner flag, module sets and the
        // adapter are cleared, and an exposure pass is queued one second later.
        if (!isCache && mCurrentPage.get() == 1) {
            mNavbarBgColor = "";
            mNavbarHlColor = "";
            mHasTopBanner = false;
            mRenderList.clear();
            mModuleIdSet.clear();
            mPositionArray.clear();
            if (mAdapter != null) {
                mAdapter.clear();
            }
            sendMessageDelayed(-100, 1000L);
        }
        int count = mRenderList.size();
        // 出现猜你喜欢或专区模块之后，后续模块不再加入主列表
        boolean afterFeed = false;
        // Null and unsupported modules are skipped. Once a guess or column module appears,
        // afterFeed stays true and later modules go to mRenderListAfterFeed instead of the main
        // list.
        for (int i = 0; i < mChannelIndex.data.size(); i++) {
            ChannelIndexEntity.DataBean item = mChannelIndex.data.get(i);
            if (item == null || !ModuleType.isSupport(item.moduleType)) {
                continue;
            }

            if (!ListUtil.isEmpty(item.zlData)) {
                // Column items remember the ids of the module they came from.
                for (ChannelIndexEntity.DataBean.ModuleDataBean data : item.zlData) {
                    if (data != null) {
                        data.columMId = String.valueOf(item.moduleId);
                        data.columDMId = String.valueOf(item.dataModuleId);
                    }
                }
            }

            // 顶部 banner 显示阴影遮罩
            if (i == 0 && (TextUtils.equals(item.moduleType, ModuleType.bannerandnew.name())
                    || TextUtils.equals(item.moduleType, ModuleType.childbanner.name()))) {
                // Only the first module, when it is a banner type with bannerFlag "1", shows the
                // top shadow.
                if (TextUtils.equals(item.bannerFlag, "1")) {
                    mHasTopBanner = true;
                    mTopShadowMask.setVisibility(View.VISIBLE);
                    setTopShadowMaskAlpha(1);
                }
            }
            // Equals the type that getModuleType returns.
            ModuleType moduleType = ModuleType.values()[ModuleType.getModuleType(item.moduleType).ordinal()];
            // Guess and column modules start their own feeds only for fresh data; from cache they
            // fall through and render as ordinary modules.
            if (moduleType == ModuleType.guessvideo && !isCache) {
                mIndexPresenter.setGuessModule(item);
                mIsGuessFeed = true;
                // The guess module starts at the current list size, and the pet flags are reset
                // for its groups.
                mGuessStartPosition = mRenderList.size();
                mFirstPetRequested = false;
                mSecondPetRequested = false;
                MLog.d("30", logTag, "setChannelIndex: 【芒果崽】猜你喜欢开始于 " + mGuessStartPosition);
                afterFeed = true;
            } else if (moduleType == ModuleType.columnfeed && !isCache) {
                mColumnFeedModule = item;
                mIsColumnFeed = true;
                // Message 1 runs getChannelData, which now takes the column branch and asks for
                // page 1.
                sendMessage(1);
                afterFeed = true;
            } else {
                final RenderData renderData = new RenderData();
                renderData.data = item;
                renderData.isCache = isCache;
                renderData.channelData = mChannelIndex.channel;
                if (moduleType == ModuleType.star) {
                    // Star modules get eight placeholder entries until real data arrives.
                    renderData.star = ChannelStarEntity.createWithFakeData(8);  // 占位数据
                }

                // Only an autoplay module at the very top of the list supplies navbar colors.
                if (moduleType == ModuleType.autoplay && mRenderList.size() == 0) {// 自动播放模块取导航栏色值
                    mNavbarBgColor = renderData.data.navbarBgColor;// 获取栏目的背景色值
                    mNavbarHlColor = renderData.data.navbarHlColor;
                }
                if (moduleType == ModuleType.zhuifeed2 && item.fdModuleData != null && !item.fdModuleData.isEmpty()) {
                    renderData.feedData = item;
                }
                if (afterFeed) {
                    mRenderListAfterFeed.add(renderData);
                } else {
                    // Positions continue from the current list size: with 6 items already listed,
                    // the next module gets position 6.
                    renderData.position = count;
                    mIndexPresenter.createColumnData(item, renderData);
                    mRenderList.add(renderData);
                    count++;
                }
            }

        }
        // Page 1 resets news paging and takes the tab list from the response; fresh data also
        // rechecks the second floor.
        if (mCurrentPage.get() == 1) {// 第一页的 初始化操作
            mNewsFeedUrl = null;
            mNewsPage = 0;
            mNewsHasMore = true;
            mNewsRenderList.clear();
            mNaviList = mChannelIndex == null ? null : mChannelIndex.navi;// 栏目tab
            naviList = mNaviList;
            // do extra work after data loaded
            setNewsTabLayout();
            if (!isCache) {
                enableSecondFloor();
            }
        }
        // 布局配置
        if (mLayoutManager == null) {
            // The layout manager is created once, vertical, and set on the list.
            mLayoutManager = new LinearLayoutManagerWrapper(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
        // 视图加载显示
        if (mAdapter == null) {
            // First data creates the adapter on mRenderList, wires clicks, messages and the
            // last-item listener, and adds a scroll listener for pet checks; fresh data renders
            // after one second.
            mAdapter = new ChannelIndexAdapter(getActivity(), mRenderList);
            mAdapter.setRenderClickListener(mRenderClickListener);   // 点击回调
            mAdapter.setExtraEnabled(mExtraEnabled);
            mAdapter.setMessageHandler(mMessageHandler);    // 消息回调
            mAdapter.setOnLastItemVisibleListener(new InnerOnLastItemVisibleListener(this)); // 最底部显示的回调
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mLayoutManager == null) {
                        return;
                    }
                    int first = mLayoutManager.findFirstVisibleItemPosition();
                    int last = mLayoutManager.findLastVisibleItemPosition();
                    // 获取芒果崽显示状态
                    getMgPetInfo(first, last);
                }
            });
            if (!isCache) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            mAdapter.render();
                        }
                    }
                }, 1000L);
            }
        } else {// 适配器更新
            // When the adapter shows the news list, it switches back to the main list and the
            // first tab; otherwise the adapter diffs against the copy, and page 1 scrolls to the
            // top and restores the banner shadow a second later.
            if (mIsNewsFeed && mAdapter.getDataList() != mRenderList) {
                if (mTabLayout != null && mTabLayout.getCurrentTab() != 0) {
                    mTabLayout.setCurrentTab(0);
                }
                mAdapter.setDataList(mRenderList);
                mIsNewsFeed = false;
            } else {
                mAdapter.updateData(fuckRenderList, true);
                if (mCurrentPage.get() == 1) {
                    mRecyclerView.scrollToPosition(0);
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHasTopBanner) {
                                setTopShadowMaskAlpha(1);
                            }
                        }
                    }, 1000L);
                }
            }
        }
        // Page load time is reported once per start time, for fresh page 1 data, and then the
        // start time is cleared.
        if (!isCache && mCurrentPage.get() == 1 && mStartTime != 0) {
            int time = Long.valueOf(System.currentTimeMillis() - mStartTime).intValue();
            if (time > 0) {
                ReportUtils.PageConsumeReport.reportPageConsume("ChannelPage-Consume", time);
            }
            Logger2.debug(logTag, "耗时:" + time);
            mStartTime = 0;
        }

        if (!isCache) {// 不是缓存数据的处理
            mIndexPresenter.handlerExtraProcess();
        }
        handleLoadResult(200, 200, "列表数据(包含缓存数据)为空", errorTag);

        // Colors are sent for cache data and for page 1, highlight before background, the order
        // MSG_MAIN_UI expects.
        if (isCache || mCurrentPage.get() == 1) {
            ValueHolder holder = new ValueHolder("MSG_MAIN_UI");
            holder.stringArray = new String[]{mNavbarHlColor, mNavbarBgColor};
            handleMsg(holder);
        }
    }

    static final void setNewsTabLayoutBody(ChannelIndexFragment fragment, JoinPoint joinPoint) {
        // Needs the parent and the tab layout. With entries, the names become tabs, the first is
        // selected, padding is recomputed for the tabs and the header reset; without entries,
        // visible tabs are hidden and padding recomputed.
        if (fragment.getSelectedFragment() == null) {
            return;
        }
        if (fragment.mTabLayout == null) {
            return;
        }
        if (fragment.naviList != null && !fragment.naviList.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (ChannelIndexEntity.NaviBean bean : fragment.naviList) {
                names.add(bean.name);
            }
            int size = names.size();
            fragment.mTabLayout.setTabData(names.toArray(new String[size]));
            fragment.mTabLayout.setOnTabSelectListener(new NewsTabSelectListener(fragment));
            fragment.mTabLayout.setRefreshLayout(fragment.mChannelRefreshLayout);
            fragment.mTabLayout.setCurrentTab(0);
            fragment.mTabLayout.showTabs();
            fragment.setRefreshLayoutTopPadding(fragment.refreshTopPadding);
            fragment.updateHeaderState(false);
            return;
        }
        if (fragment.mTabLayout.isEnabled()) {
            fragment.mTabLayout.hideTabs();
            fragment.setRefreshLayoutTopPadding(fragment.refreshTopPadding);
        }
    }

    @WithTryCatchRuntime
    private void setNewsTabLayout() {
        try {
            // The body runs through the try-catch aspect; rethrow$ lets any throwable leave
            // without a throws clause.
            JoinPoint joinPoint = Factory.makeJP(setNewsTabLayoutJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ChannelFragmentVoidAdviceL(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private void reportEmptyList(int errorCode, int clusterErrorCode, String errorStage, String url) {
        // The empty view follows the main list; an empty list is also reported as a load failure
        // with the given codes, stage and URL.
        boolean listEmpty = renderDataList == null || renderDataList.isEmpty();
        if (llEmpty != null) {
            llEmpty.setVisibility(listEmpty ? View.VISIBLE : View.GONE);
        }
        if (listEmpty) {
            ReportParams2.report("频道页面加载失败", new ErrorData(errorCode, clusterErrorCode, errorStage, url).toParams());
            MLog.d("30", TAG, "频道页面列表数据为空" + channelId);
        }
    }

    final void updateEmptyLayout() {
        if (isDiscoverMode) {
            // Discover mode only: an empty cached list shows the empty view and resets paging, so
            // the next load starts from the beginning.
            boolean listEmpty = !(cachedRenderList != null && !cachedRenderList.isEmpty());
            DialogUtils.setVisibility(llEmpty, listEmpty ? View.VISIBLE : View.GONE);
            if (listEmpty) {
                feedPageNum = 0;
                firstLoad = true;
            }
        }
    }

    final void hideEmptyLayout() {
        DialogUtils.setVisibility(llEmpty, View.GONE);
    }

    @WithTryCatchRuntime
    final void findFocusItemForVideoPreview() {
        try {
            JoinPoint joinPoint = Factory.makeJP(findFocusItemJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ChannelFragmentVoidAdviceM(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // 找出距离列表中心最近且可预览的条目，开始或停止视频预览
    static final void findFocusItemForVideoPreviewBody(ChannelIndexFragment fragment, JoinPoint joinPoint) {
        // Runs only for the active tab while no huge item is showing. The pet check also runs here
        // over the same visible range.
        if (fragment.isTabActive() && !HugeMananger.getInstance().isHugeShowing()) {
            if (fragment.layoutManager != null) {
                int center = fragment.recyclerView.getHeight() / 2;
                int position = fragment.layoutManager.findFirstVisibleItemPosition();
                int end = fragment.layoutManager.findLastVisibleItemPosition() + 1;
                fragment.getMgPetInfo(position, end - 1);
                // The end is clamped to the list size, so views beyond the data are not read.
                if (end > fragment.renderDataList.size()) {
                    end = fragment.renderDataList.size();
                }
                // Starting at half the list height, only items whose reference point is closer
                // than that to the center can be chosen.
                int minDistance = center;
                boolean hugeVideo = false;
                View focusView = null;
                int previewType = 0;
                for (; position < end; position++) {
                    if (position != -1) {
                        View itemView = fragment.layoutManager.findViewByPosition(position);
                        if (itemView != null) {
                            ChannelIndexEntity.DataBean data = fragment.renderDataList.get(position).data;
                            ModuleType moduleType = ModuleType.getModuleType(data.moduleType);
                            ViewGroup previewFrame;
                            boolean wholeItem;
                            boolean hasPreview;
                            // Banner types preview when a slide has an autoplay id other than "0"
                            // or a huge video, measured on the whole item; cross modules need a
                            // preview frame tag; psubscribe also sets type 4; other types have no
                            // preview.
                            if (!ModuleType.banner.equals(moduleType) && !ModuleType.oldbanner.equals(moduleType)
                                    && !ModuleType.bannerandnew.equals(moduleType)
                                    && !ModuleType.childbanner.equals(moduleType)) {
                                if (!ModuleType.bcrossm.equals(moduleType) && !ModuleType.nonbcross.equals(moduleType)) {
                                    if (!ModuleType.psubscribe.equals(moduleType)) {
                                        wholeItem = false;
                                        previewFrame = null;
                                        hasPreview = false;
                                    } else {
                                        previewFrame = (ViewGroup) itemView.findViewById(com.rallerel.imgo.activity.R.id.video_preview_frame);
                                        if (previewFrame != null
                                                && (VideoPreviewManager.PreviewData) previewFrame.getTag(com.rallerel.imgo.activity.R.id.video_preview_data_id)
                                                != null) {
                                            previewType = 4;
                                            wholeItem = false;
                                            hasPreview = true;
                                        } else {
                                            wholeItem = false;
                                            hasPreview = false;
                                        }
                                    }
                                } else {
                                    previewFrame = (ViewGroup) itemView.findViewById(com.rallerel.imgo.activity.R.id.video_preview_frame);
                                    if (previewFrame != null) {
                                        hasPreview = (VideoPreviewManager.PreviewData) previewFrame.getTag(com.rallerel.imgo.activity.R.id.video_preview_data_id)
                                                != null;
                                        wholeItem = false;
                                    } else {
                                        wholeItem = false;
                                        hasPreview = false;
                                    }
                                }
                            } else {
                                previewFrame = (ViewGroup) itemView.findViewById(com.rallerel.imgo.activity.R.id.video_preview_frame);
                                if (data.moduleData != null && !data.moduleData.isEmpty()) {
                                    boolean autoPlay = false;
                                    for (ChannelIndexEntity.DataBean.ModuleDataBean bean : data.moduleData) {
                                        if ((bean == null || bean.autoPlayVideoId == null
                                                || bean.autoPlayVideoId.equals("0"))
                                                && (bean == null || !HugeMananger.getInstance().isHugeVideo(bean.videoUrl))) {
                                            continue;
                                        }
                                        if (!hugeVideo) {
                                            hugeVideo = HugeMananger.getInstance().isHugeVideo(bean.videoUrl);
                                        }
                                        if (ModuleType.bannerandnew.equals(moduleType)) {
                                            previewType = 2;
                                        } else if (ModuleType.banner.equals(moduleType)) {
                                            previewType = 1;
                                        } else if (ModuleType.childbanner.equals(moduleType)) {
                                            previewType = 3;
                                        }
                                        autoPlay = true;
                                        break;
                                    }
                                    hasPreview = autoPlay;
                                    wholeItem = autoPlay;
                                } else {
                                    wholeItem = false;
                                    hasPreview = false;
                                }
                            }
                            if (hasPreview && previewFrame != null) {
                                int distance;
                                if (wholeItem) {
                                    // Whole items are measured from their middle, others from the
                                    // middle of a band of frame height from the item top: top 100,
                                    // bottom 500, frame 200 gives (500 - 200 + 100) / 2 = 200.
                                    distance = Math.abs((itemView.getBottom() + itemView.getTop()) / 2 - center);
                                } else {
                                    distance = Math.abs((itemView.getBottom() - (itemView.getHeight() - previewFrame.getHeight())
                                            + itemView.getTop()) / 2 - center);
                                }
                                if (distance < minDistance) {
                                    minDistance = distance;
                                    focusView = itemView;
                                }
                            }
                        }
                    }
                }
                // Preview starts on the closest item only on wifi or for a huge video; otherwise
                // this channel's previews stop.
                boolean canPlay = NetworkUtils2.isWifi() || hugeVideo;
                if (focusView != null && canPlay) {
                    VideoPreviewManager.getInstance().startPreview(focusView, ParseUtils.parseInt(fragment.getChannelId(), 0), previewType);
                } else {
                    VideoPreviewManager.getInstance().stopPreview(ParseUtils.parseInt(fragment.getChannelId(), 0), true);
                }
            }
        }
    }

    static final void onScrollStateChangedBody(ChannelIndexFragment fragment, int newState, JoinPoint joinPoint) {
        // Any scroll state turns exposure on. At idle (0) the exposure pass runs, delayed checks
        // are queued and an idle runnable is posted.
        fragment.exposureEnabled = true;
        if (newState == 0) {
            fragment.findExposuredItemView();
            fragment.checkExposure(100);
            fragment.checkExposureDelayed(100, 500L);
        }
        if (fragment.recyclerView != null && newState == 0 && fragment.layoutManager != null) {
            fragment.recyclerView.post(new ScrollIdleRunnable(fragment));
        }
        // A refresh deferred while scrolling runs here once the list is idle, and the flag is then
        // cleared.
        if (newState == 0 && fragment.isInitialized) {
            if (fragment.isDiscoverMode) {
                fragment.feedPageNum = 0;
                fragment.firstLoad = true;
            } else {
                fragment.pageCounter.getAndSet(0);
                fragment.expectedRefreshCount.getAndSet(-1);
            }
            fragment.requestRefresh(1);
            PlatformEvent event = new PlatformEvent(3);
            event.setData(new KeyValue("", fragment.channelId));
            fragment.postPlatformEvent(event);
            fragment.isInitialized = false;
        }
        // With the static flag set and a positive recorded dy, the first idle state posts
        // ChannelEvent(1) and clears both.
        if (newState == 0 && !fragment.hasChannelFocus && initialized && fragment.scrollState > 0) {
            fragment.scrollState = 0;
            initialized = false;
            fragment.postEvent(new ChannelEvent(1));
        }
    }

    @WithTryCatchRuntime
    private void onScrollStateChanged(int i) {
        try {
            // The int argument is boxed through Conversions for the join point and the closure.
            JoinPoint joinPoint = Factory.makeJP(scrollStateChangedJoinPoint, this, this, Conversions.intObject(i));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ChannelFragmentIntAdvice(new Object[]{this, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }


    //滑动顶部遮罩逻辑
    static final void handleScrollOffset(ChannelIndexFragment fragment, int dy, JoinPoint joinPoint) {
        // Only the visible page reacts. Alpha is offset over half a 16:9 height of the screen
        // width, clamped to 0.1..1: width 1080 gives 303.75, so offset 150 gives about 0.49, 0
        // gives 0.1 and 400 gives 1.
        if (!fragment.isEditMode()) return;
        if (initialized) {
            fragment.scrollState = dy;
        }
        final SelectedFragment selectedFragment = fragment.getSelectedFragment();
        if (selectedFragment != null) {
            boolean refresh = selectedFragment.refreshHeadFrame();
            int topSpan = fragment.computeVerticalScrollOffset();
            float alpha = Math.min(1, Math.max(topSpan / (ScreenUtil.getScreenWidth(fragment.context) * 9f / 16f / 2), 0.1f));
            // With a banner video playing, the second navigation and shadow follow that alpha;
            // otherwise the shadow hides while the parent reports a head refresh.
            if (fragment.bannerPreVideoPlaying && fragment.specialStyle()) {
                selectedFragment.setSecondNavAlpha(alpha);
                fragment.setTopShadowMaskAlpha(alpha);
            } else {
                if (refresh && fragment.specialStyle()) {
                    fragment.mTopShadowMask.setVisibility(View.GONE);
                } else if (fragment.specialStyle()) {
                    fragment.mTopShadowMask.setVisibility(View.VISIBLE);
                }
            }
            // Unless the parent shows a top ad, the tabs get dy, or -10 when the list is already
            // at its top.
            if (fragment.mTabLayout != null && !selectedFragment.isTopAdShown()) {
                // 列表已在顶部时传入固定偏移
                if (fragment.recyclerView != null && !fragment.recyclerView.canScrollVertically(-1)) {
                    fragment.mTabLayout.onListScrolled(-10);
                } else {
                    fragment.mTabLayout.onListScrolled(dy);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void onScrolled(int i) {
        try {
            JoinPoint joinPoint = Factory.makeJP(scrolledJoinPoint, this, this, Conversions.intObject(i));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ChannelFragmentIntAdviceB(new Object[]{this, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Jumps only to existing positions, leaving tabHeight pixels above the item; a target at or
     * past the last visible item sends the tabs a +10 scroll.
     */
    static final void scrollToBody(ChannelIndexFragment fragment, int position, JoinPoint joinPoint) {
        if (fragment.recyclerView != null && fragment.layoutManager != null && fragment.recyclerView.getAdapter() != null
                && position < fragment.recyclerView.getAdapter().getItemCount()) {
            fragment.layoutManager.scrollToPositionWithOffset(position, tabHeight);
            if (position >= fragment.layoutManager.findLastVisibleItemPosition() && fragment.mTabLayout != null
                    && fragment.mTabLayout.isEnabled()) {
                fragment.mTabLayout.onListScrolled(10);
            }
        }
    }

    @WithTryCatchRuntime
    public void scrollTo(int i) {
        try {
            JoinPoint joinPoint = Factory.makeJP(scrollToJoinPoint, this, this, Conversions.intObject(i));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ChannelFragmentIntAdviceC(new Object[]{this, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void updateUIColorBody(ChannelIndexFragment fragment, JoinPoint joinPoint) {
        // Only for the visible page with a refresh layout. With a top banner, the shadow gets a
        // top-to-bottom gradient from bgColor, or the primary background if it does not parse, to
        // transparent.
        try {
            if (!fragment.isEditMode() || fragment.mChannelRefreshLayout == null) {
                return;
            }
            if (fragment.specialStyle()) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColors(new int[]{ColorUtils2.parseColor(fragment.bgColor,
                        fragment.context.getResources().getColor(com.teltenix.R.color.color_v60_bg_primary)),
                        fragment.context.getResources().getColor(com.teltenix.R.color.transparent)});
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                fragment.mTopShadowMask.setBackground(drawable);
                // An already hidden shadow stays hidden; otherwise it is shown at full alpha.
                if (fragment.specialDefault()) {
                    fragment.mTopShadowMask.setVisibility(View.GONE);
                } else {
                    fragment.mTopShadowMask.setVisibility(View.VISIBLE);
                    fragment.setTopShadowMaskAlpha(1.0F);
                }
            } else {
                fragment.mTopShadowMask.setVisibility(View.GONE);
            }
            // Layout colors follow here; header colors change too only for channels with their own
            // settings.
            fragment.mChannelRefreshLayout.applyColors(fragment.bgColor, fragment.currentTabTag);
            if (fragment.individualChannel) {
                fragment.mChannelRefreshLayout.applyHeaderColors(fragment.bgColor, fragment.currentTabTag);
            }
            fragment.updateMainUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private void updateUIColor() {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateUIColorJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ChannelFragmentVoidAdviceN(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    private boolean getCurrentUserVisible() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getCurrentUserVisibleJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The aspect returns a boxed value, which Conversions unboxes to the boolean result.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new ChannelFragmentReturnAdviceC(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final boolean isVisibleForUser(ChannelIndexFragment fragment, JoinPoint joinPoint) {
        // && binds before ||: the page counts as visible when its tab is active, or when it is the
        // parent's current tab and the fragment is resumed.
        return fragment.isTabActive() || fragment.isCurrentUserPosition() && fragment.isRefreshing2;
    }

    static final void bannerExposuredBody(ChannelIndexFragment fragment, int position, Object data, Object viewHolder, JoinPoint joinPoint) {
        // Only live banners whose view lies within the screen width, on the visible current tab,
        // and whose slide differs from the last one reported for this data are exposed.
        if (data instanceof RenderData && viewHolder instanceof BannerViewHolder) {
            RenderData renderData = (RenderData) data;
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            if (!renderData.isCache && holder.getView() != null && holder.getPosition() >= 0) {
                Rect rect = new Rect();
                holder.getView().getGlobalVisibleRect(rect);
                if (fragment.isCurrentTab() && rect.right <= ScreenInfo.getInstance().screenWidth && rect.left >= 0
                        && fragment.recyclerView != null && fragment.isEditMode()
                        && fragment.positionCache.get(data.hashCode(), -1) != position) {
                    if (fragment.exposuredHelper != null) {
                        fragment.exposuredHelper.addBannerExposured(renderData, position, fragment.exposureEnabled, fragment.getChannelId());
                    }
                    // Stored before the ad check, so a failure there still counts the slide as
                    // reported.
                    fragment.positionCache.put(data.hashCode(), position);
                    try {
                        // An exception from the slide lookup or the ad call is printed and
                        // ignored.
                        ChannelIndexEntity.DataBean.ModuleDataBean bean = renderData.data.moduleData.get(position);
                        AdsLoaderView slideBannerCreative = fragment.indexPresenter.getADSdkSlideBannerCreative();
                        // The ad exposure is reported only for a slide with a jump target
                        // (melraFenUrl or melraFen) while the tab is active and no huge data is
                        // present.
                        if (slideBannerCreative != null && BannerRender.isAdImageResExist(renderData.data.moduleData)
                                && fragment.isTabActive()
                                && (!TextUtil.isEmpty((CharSequence) bean.melraFenUrl) || bean.melraFen != 0)
                                && !HugeMananger.getInstance().hasHugeData()) {
                            // Reports exposure of the slide banner creative held by the index
                            // presenter.
                            slideBannerCreative.reportExposure();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void bannerExposured(int depth, Object data, Object viewHolder) {
        try {
            JoinPoint joinPoint = Factory.makeJP(bannerExposuredJoinPoint, this, this, new Object[]{Conversions.intObject(depth), data, viewHolder});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ChannelFragmentMixedAdvice(new Object[]{this, Conversions.intObject(depth), data, viewHolder, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    private void findExposuredItemView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpFindExposuredItemView, this, this);
            FindExposuredItemViewClosure closure = new FindExposuredItemViewClosure(new Object[]{this, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void updateExposuredItems_aroundBody0(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        RecyclerView.LayoutManager layoutManager;
        int lastPosition;
        // Runs for the visible page with a LinearLayoutManager. Each visible position is reported
        // unless it was in the last pass; the set is then replaced by the positions now visible
        // and exposed, so a returning item reports again.
        if (channelIndexFragment.recyclerView != null && channelIndexFragment.isEditMode() && (layoutManager = channelIndexFragment.recyclerView.getLayoutManager()) instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (findFirstVisibleItemPosition >= 0) {
                if (channelIndexFragment.isDiscoverMode) {
                    // The last position is clamped to the list: 8 items with last visible 10 gives
                    // 7.
                    if (channelIndexFragment.cachedRenderList.size() > findLastVisibleItemPosition) {
                        lastPosition = findLastVisibleItemPosition;
                    } else {
                        lastPosition = channelIndexFragment.cachedRenderList.size() - 1;
                    }
                    HashSet hashSet = new HashSet();
                    while (findFirstVisibleItemPosition <= lastPosition) {
                        if (channelIndexFragment.exposedChannelIds.contains(findFirstVisibleItemPosition)) {
                            hashSet.add(findFirstVisibleItemPosition);
                        } else {
                            RenderData renderData = channelIndexFragment.cachedRenderList.get(findFirstVisibleItemPosition);
                            if (renderData != null && channelIndexFragment.adapterToExposured(renderData, findFirstVisibleItemPosition)) {
                                hashSet.add(findFirstVisibleItemPosition);
                            }
                        }
                        findFirstVisibleItemPosition++;
                    }
                    // Discover mode ends here; list mode repeats the same pass on renderDataList.
                    channelIndexFragment.exposedChannelIds.clear();
                    channelIndexFragment.exposedChannelIds.addAll(hashSet);
                    return;
                }
                if (channelIndexFragment.renderDataList.size() > findLastVisibleItemPosition) {
                    lastPosition = findLastVisibleItemPosition;
                } else {
                    lastPosition = channelIndexFragment.renderDataList.size() - 1;
                }
                HashSet hashSet2 = new HashSet();
                while (findFirstVisibleItemPosition <= lastPosition) {
                    if (channelIndexFragment.exposedIds.contains(findFirstVisibleItemPosition)) {
                        hashSet2.add(findFirstVisibleItemPosition);
                    } else {
                        RenderData renderData2 = channelIndexFragment.renderDataList.get(findFirstVisibleItemPosition);
                        if (renderData2 != null && channelIndexFragment.adapterToExposured(renderData2, findFirstVisibleItemPosition)) {
                            hashSet2.add(findFirstVisibleItemPosition);
                        }
                    }
                    findFirstVisibleItemPosition++;
                }
                channelIndexFragment.exposedIds.clear();
                channelIndexFragment.exposedIds.addAll(hashSet2);
            }
        }
    }

    static final boolean tryExposure_aroundBody4(ChannelIndexFragment channelIndexFragment, RenderData renderData, int position, JoinPoint joinPoint) {
        // Ads not yet loaded (IDLE) request their data and count as handled, so they stay in the
        // set and are not requested again while visible.
        switch (ModuleType.getModuleType(renderData.data.moduleType)) {
            case advert:
            case fdads:
                // ad modules that are not loaded yet request their data instead of being exposed
                if (renderData.state == RenderData.State.IDLE) {
                    channelIndexFragment.indexPresenter.getAdverDataForMgmi(channelIndexFragment.adapter, renderData);
                    return true;
                }
                break;
            default:
                break;
        }
        ChannelIndexExposuredHelper channelIndexExposuredHelper = channelIndexFragment.exposuredHelper;
        // Other items report through the helper; a missing helper counts as not exposed, so they
        // are tried again in the next pass.
        return channelIndexExposuredHelper != null && channelIndexExposuredHelper.addExposured(renderData, channelIndexFragment.exposureEnabled, channelIndexFragment, 0, position, channelIndexFragment.recyclerView);
    }

    @WithTryCatchRuntime
    private boolean adapterToExposured(RenderData renderData, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpAdapterToExposured, this, this, renderData, Conversions.intObject(position));
            AdapterToExposuredClosure closure = new AdapterToExposuredClosure(new Object[]{this, renderData, Conversions.intObject(position), joinPoint});
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    private boolean isCurrentTab() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpIsCurrentTab, this, this);
            IsCurrentTabClosure closure = new IsCurrentTabClosure(new Object[]{this, joinPoint});
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final boolean isCurrentTab_aroundBody6(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        // Requires the fragment to be visible and to be the page shown to the user.
        return channelIndexFragment.fragmentVisible && channelIndexFragment.isEditMode();
    }

    static final void updateMainUI_aroundBody10(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        SelectedFragment selectedFragment = channelIndexFragment.getSelectedFragment();
        // The parent updates its main UI only while this fragment is visible.
        if (selectedFragment != null && channelIndexFragment.fragmentVisible) {
            selectedFragment.updateMainUI();
        }
    }

    @WithTryCatchRuntime
    private void updateMainUI() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpUpdateMainUi, this, this);
            UpdateMainUiClosure closure = new UpdateMainUiClosure(new Object[]{this, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @WithTryCatchRuntime
    private boolean isCurrentUserPosition() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpIsCurrentUserPosition, this, this);
            IsCurrentUserPositionClosure closure = new IsCurrentUserPositionClosure(new Object[]{this, joinPoint});
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final boolean isCurrentUserPosition_aroundBody12(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        SelectedFragment selectedFragment = channelIndexFragment.getSelectedFragment();
        // Compares the parent's current tab index with this fragment's channel position.
        return selectedFragment != null && selectedFragment.getCurrentTabIndex() == channelIndexFragment.channelPosition;
    }

    static final void onResume_aroundBody14(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        // After the superclass call, the fragment is marked as resumed for isVisibleForUser,
        // header alpha resets and an open floor closes.
        channelIndexFragment.super$onResume();
        channelIndexFragment.isRefreshing2 = true;
        channelIndexFragment.resetHeaderAlpha(1.0f);
        channelIndexFragment.closeSecondFloor();
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpResume, this, this);
            OnResumeClosure closure = new OnResumeClosure(new Object[]{this, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onStart_aroundBody16(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        channelIndexFragment.super$onStart();
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpStart, this, this);
            OnStartClosure closure = new OnStartClosure(new Object[]{this, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onPause_aroundBody18(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        channelIndexFragment.super$onPause();
        // Clears the resumed mark so isVisibleForUser no longer accepts the current tab position
        // alone.
        channelIndexFragment.isRefreshing2 = false;
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpPause, this, this);
            OnPauseClosure closure = new OnPauseClosure(new Object[]{this, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onNightModeChange_aroundBody20(ChannelIndexFragment channelIndexFragment, SkinModel skinModel, JoinPoint joinPoint) {
        channelIndexFragment.super$onNightModeChange(skinModel);
        // After a skin change, ads in the adapter are resumed.
        if (channelIndexFragment.adapter != null) {
            channelIndexFragment.adapter.resumeAds();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onNightModeChange(SkinModel skinModel) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpNightMode, this, this, skinModel);
            OnNightModeChangeClosure closure = new OnNightModeChangeClosure(new Object[]{this, skinModel, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void refreshComplete_aroundBody22(ChannelIndexFragment channelIndexFragment, boolean success, JoinPoint joinPoint) {
        MLog.d("30", channelIndexFragment.tag, "刷新结束");
        if (channelIndexFragment.mChannelRefreshLayout != null) {
            // Refresh and load-more end with the same result; when the page count reaches a known
            // expected count, the footer shows no more data: 3 of 3 closes it, any count with -1
            // does not.
            channelIndexFragment.mChannelRefreshLayout.finishRefresh(success);
            channelIndexFragment.mChannelRefreshLayout.finishLoadMore(success);
            if (channelIndexFragment.pageCounter.get() >= channelIndexFragment.expectedRefreshCount.get() && channelIndexFragment.expectedRefreshCount.get() != -1) {
                channelIndexFragment.mChannelRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
    }

    @WithTryCatchRuntime
    public void refreshComplete(boolean success) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpRefreshComplete, this, this, Conversions.booleanObject(success));
            RefreshCompleteClosure closure = new RefreshCompleteClosure(new Object[]{this, Conversions.booleanObject(success), joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Nullable
    public String getSecondaryId() {
        // Returns the highlight color string.
        return currentTabTag;
    }

    @Nullable
    public String getPrimaryId() {
        // Returns the background color string.
        return bgColor;
    }

    static final int computeVerticalScrollOffset_aroundBody24(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        // 0 without a list.
        if (channelIndexFragment.recyclerView != null) {
            return channelIndexFragment.recyclerView.computeVerticalScrollOffset();
        }
        return 0;
    }

    @WithTryCatchRuntime
    public int computeVerticalScrollOffset() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpScrollOffset, this, this);
            ComputeVerticalScrollOffsetClosure closure = new ComputeVerticalScrollOffsetClosure(new Object[]{this, joinPoint});
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final boolean specialStyle_aroundBody26(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        // True when the first module is a flagged top banner.
        return channelIndexFragment.mHasTopBanner;
    }

    @WithTryCatchRuntime
    public boolean specialStyle() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpSpecialStyle, this, this);
            SpecialStyleClosure closure = new SpecialStyleClosure(new Object[]{this, joinPoint});
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final boolean specialDefault_aroundBody28(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        // True only when the shadow exists, there is a top banner and the shadow is not VISIBLE
        // (0).
        return (channelIndexFragment.mTopShadowMask == null || !channelIndexFragment.specialStyle() || channelIndexFragment.mTopShadowMask.getVisibility() == 0) ? false : true;
    }

    @WithTryCatchRuntime
    public boolean specialDefault() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpSpecialDefault, this, this);
            SpecialDefaultClosure closure = new SpecialDefaultClosure(new Object[]{this, joinPoint});
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onEventMessage_aroundBody30(ChannelIndexFragment channelIndexFragment, BaseEvent baseEvent, JoinPoint joinPoint) {
        channelIndexFragment.super$onEventMessage(baseEvent);
        // The index presenter receives each event after the superclass has handled it.
        channelIndexFragment.indexPresenter.onEventMessage(baseEvent);
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent obj) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpEventMessage, this, this, obj);
            OnEventMessageClosure closure = new OnEventMessageClosure(new Object[]{this, obj, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static void setSkipRefresh(boolean skip) {
        // Sets the static flag for every instance.
        initialized = skip;
    }

    static final void requestRefreshAdData_aroundBody32(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        // The flag set by an auto refresh goes with the request once and is then cleared.
        channelIndexFragment.refreshAdPresenter.request(channelIndexFragment.channelId, channelIndexFragment.isAdShown);
        channelIndexFragment.isAdShown = false;
    }

    @WithTryCatchRuntime
    private void requestRefreshAd() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpRequestRefreshAd, this, this);
            RequestRefreshAdClosure closure = new RequestRefreshAdClosure(new Object[]{this, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void setRefreshTitle_aroundBody34(ChannelIndexFragment channelIndexFragment, boolean normal, JoinPoint joinPoint) {
        if (channelIndexFragment.mChannelRefreshLayout != null) {
            // true shows the pull title, false the refreshing title.
            channelIndexFragment.mChannelRefreshLayout.setAdTitle(channelIndexFragment.getString(normal ? R.string.refresh_page : R.string.refreshing));
        }
    }

    @WithTryCatchRuntime
    private void handlerNomalState(boolean normal) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpHandlerNomalState, this, this, Conversions.booleanObject(normal));
            HandlerNomalStateClosure closure = new HandlerNomalStateClosure(new Object[]{this, Conversions.booleanObject(normal), joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void updateTitleHeaderTop_aroundBody36(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        if (channelIndexFragment.mChannelRefreshLayout != null) {
            // The title header sits 50dp down with a top banner, 70dp otherwise.
            channelIndexFragment.mChannelRefreshLayout.setTitleHeaderTop(ScreenUtil.dpToPx(channelIndexFragment.context, channelIndexFragment.mHasTopBanner ? 50.0f : 70.0f));
        }
    }

    @WithTryCatchRuntime
    private void beginRefresh() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpBeginRefresh, this, this);
            BeginRefreshClosure closure = new BeginRefreshClosure(new Object[]{this, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void twoLevelReleased_aroundBody38(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        // Opening the floor hides the parent's tab, blocks paging, tells the ad presenter, sends
        // an active ChannelEvent(3), pauses renders and previews and updates the parent UI.
        channelIndexFragment.visibleTab(false);
        channelIndexFragment.setViewPageTouchAllowed(false);
        channelIndexFragment.refreshAdPresenter.notifyPullToFullscreen();
        ChannelEvent channelEvent = new ChannelEvent(3);
        channelEvent.active = true;
        channelIndexFragment.sendEvent(channelEvent);
        channelIndexFragment.indexPresenter.onRenderVisibilityChanged(channelIndexFragment.recyclerView, false);
        VideoPreviewManager.getInstance().setPreviewEnabled(ParseUtils.parseInt(channelIndexFragment.getChannelId(), 0), false);
        if (channelIndexFragment.getSelectedFragment() != null) {
            channelIndexFragment.getSelectedFragment().updateMainUI(true);
        }
    }

    @WithTryCatchRuntime
    private void twoLevelReleased() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpTwoLevelReleased, this, this);
            TwoLevelReleasedClosure closure = new TwoLevelReleasedClosure(new Object[]{this, joinPoint});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onShownInternal(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
        // Reverses the floor effects: tab shown again, a new ad request, an inactive
        // ChannelEvent(3), renders resumed and preview selection rerun.
        fragment.visibleTab(true);
        fragment.refreshAdPresenter.request(fragment.channelId, false);
        ChannelEvent event = new ChannelEvent(3);
        event.enabled = false;
        fragment.dispatchEvent(event);
        fragment.indexPresenter.onRenderVisibilityChanged(fragment.recyclerView, true);
        fragment.findFocusItemForVideoPreview();
    }

    @WithTryCatchRuntime
    private void twoLevelFinish() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpTwoLevelFinish, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new TwoLevelFinishClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyVisibleTab(ChannelIndexFragment fragment, boolean visible, JoinPoint ajc$thisJoinPoint) {
        // Forwards tab visibility to the parent when it is a SelectedFragment.
        SelectedFragment selectedFragment = fragment.getSelectedFragment();
        if (selectedFragment != null) {
            selectedFragment.visibleTab(visible);
        }
    }

    @WithTryCatchRuntime
    private void visibleTab(boolean visible) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpVisibleTab, this, this, Conversions.booleanObject(visible));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(visible), joinPoint};
            aspect.excuteWithTryCatch(new VisibleTabClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyViewPageTouchAllowed(ChannelIndexFragment fragment, boolean allowed, JoinPoint ajc$thisJoinPoint) {
        // Forwards paging touch permission to the parent when it is a SelectedFragment.
        SelectedFragment selectedFragment = fragment.getSelectedFragment();
        if (selectedFragment != null) {
            selectedFragment.setViewPageTouchAllowed(allowed);
        }
    }

    @WithTryCatchRuntime
    private void setViewPageTouchAllowed(boolean allowed) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpSetViewPageTouchAllowed, this, this, Conversions.booleanObject(allowed));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(allowed), joinPoint};
            aspect.excuteWithTryCatch(new SetViewPageTouchAllowedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyTopLayout(ChannelIndexFragment fragment, int padding, JoinPoint ajc$thisJoinPoint) {
        // Stores the padding so onInitializeUI and the floor translation can reuse it, then
        // applies it.
        fragment.refreshTopPadding = padding;
        fragment.setRefreshLayoutTopPadding(padding);
    }

    @WithTryCatchRuntime
    public void resetTopLayout(int padding) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpResetTopLayout, this, this, Conversions.intObject(padding));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(padding), joinPoint};
            aspect.excuteWithTryCatch(new ResetTopLayoutClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyRefreshLayoutTopPadding(ChannelIndexFragment fragment, int topMargin, JoinPoint ajc$thisJoinPoint) {
        // Visible tabs take room, so the tab layout offsets the margin before it is applied to the
        // layout, the shadow and the empty view.
        if (fragment.mTabLayout != null && fragment.mTabLayout.isEnabled()) {
            topMargin = fragment.mTabLayout.offsetTopMargin(topMargin);//tabLayout占用了空间，topMargin 应该偏移此高度
        }
        if (fragment.mChannelRefreshLayout != null) {
            fragment.mChannelRefreshLayout.setPadding(0, topMargin, 0, 0);
        }
        if (fragment.mTopShadowMask != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.mTopShadowMask.getLayoutParams();
            // Layout params are set again only when the margin changed, since setLayoutParams
            // requests a new layout.
            if (layoutParams != null && layoutParams.topMargin != topMargin) {
                layoutParams.topMargin = topMargin;
                fragment.mTopShadowMask.setLayoutParams(layoutParams);
            }
        }
        if (fragment.llEmpty != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.llEmpty.getLayoutParams();
            if (layoutParams != null && layoutParams.topMargin != topMargin) {
                layoutParams.topMargin = topMargin;
                fragment.llEmpty.setLayoutParams(layoutParams);
            }
        }
    }

    @WithTryCatchRuntime
    private void setRefreshLayoutTopPadding(int padding) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpSetRefreshLayoutTopPadding, this, this, Conversions.intObject(padding));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(padding), joinPoint};
            aspect.excuteWithTryCatch(new SetRefreshLayoutTopPaddingClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyTopShadowMaskAlpha(ChannelIndexFragment fragment, float alpha, JoinPoint ajc$thisJoinPoint) {
        if (fragment.mTopShadowMask != null) {
            fragment.mTopShadowMask.setAlpha(alpha);
        }
    }

    @WithTryCatchRuntime
    private void setTopShadowMaskAlpha(float alpha) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpSetTopShadowMaskAlpha, this, this, Conversions.floatObject(alpha));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(alpha), joinPoint};
            aspect.excuteWithTryCatch(new SetTopShadowMaskAlphaClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyHeaderMoving(ChannelIndexFragment fragment, int offset, float percent, boolean isDragging, JoinPoint ajc$thisJoinPoint) {
        // Alpha falls as the pull grows: percent 0.4 gives 0.6, percent 1.5 gives 0. While a
        // banner video plays, the shadow stays at 0.1 or below.
        if (fragment.mChannelRefreshLayout == null) {
            return;
        }
        SelectedFragment selectedFragment = fragment.getSelectedFragment();
        if (selectedFragment != null) {
            if (fragment.mChannelRefreshLayout.hasSecondFloor()) {
                fragment.mChannelRefreshLayout.setFloorSpinnerStyle(SpinnerStyle.MatchLayout);
                float alpha = 1.0F - Math.min(percent, 1.0F);
                fragment.resetHeaderAlpha(alpha);
                fragment.setTopShadowMaskAlpha(fragment.bannerPreVideoPlaying && fragment.specialStyle() ? Math.min(0.1F, alpha) : alpha);
                // At full pull, the ad title exposure is reported once, and canScroll stays false
                // until the state returns to None.
                if (fragment.canScroll && fragment.exposuredHelper != null && alpha == 0.0F) {
                    fragment.exposuredHelper.reportAdTitleExposure(fragment.mChannelRefreshLayout.getAdTitle());
                    fragment.canScroll = false;
                }
                // While dragging with an ad: at full pull the release or pull title shows
                // depending on isReleaseToOpen; before that the continue title shows.
                if (fragment.refreshAdPresenter.hasAd() && isDragging) {
                    if (alpha == 0.0F && fragment.mChannelRefreshLayout.isReleaseToOpen()) {
                        fragment.mChannelRefreshLayout.setAdTitle(fragment.refreshAdPresenter.getReleaseAdTitle());
                    } else if (alpha == 0.0F && !fragment.mChannelRefreshLayout.isReleaseToOpen()) {
                        fragment.mChannelRefreshLayout.setAdTitle(fragment.refreshAdPresenter.getPullAdTitle());
                    } else {
                        fragment.mChannelRefreshLayout.setAdTitle(fragment.getString(com.rallerel.imgo.activity.R.string.refresh_ad_continue_begin));
                    }
                }
            }
            // The header or floor position follows the offset whether or not a floor exists.
            fragment.setTranslationFloorY(offset, selectedFragment);
        }
    }

    @WithTryCatchRuntime
    private void onHeaderMoving(int offset, float percent, boolean isDragging) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpOnHeaderMoving, this, this,
                    new Object[]{Conversions.intObject(offset), Conversions.floatObject(percent), Conversions.booleanObject(isDragging)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(offset), Conversions.floatObject(percent), Conversions.booleanObject(isDragging), joinPoint};
            aspect.excuteWithTryCatch(new OnHeaderMovingClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyFloorTranslation(ChannelIndexFragment fragment, int offset, SelectedFragment selectedFragment, JoinPoint ajc$thisJoinPoint) {
        if (fragment.mChannelRefreshLayout == null) {
            return;
        }
        // y = min(offset - header height + head height, layout height - header height); offset
        // 200, header 150, head 100, layout 2000 gives min(150, 1850) = 150.
        int headHeight = fragment.refreshTopPadding == 0 ? selectedFragment.getHeadHeight() : fragment.refreshTopPadding;
        if (fragment.mTabLayout != null && fragment.mTabLayout.isEnabled()) {
            headHeight += fragment.mTabLayout.getHeight();
        }
        View refreshHeader = fragment.mChannelRefreshLayout.hasSecondFloor() ?
                fragment.mChannelRefreshLayout.getFloorView() : (View) fragment.mChannelRefreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setTranslationY(Math.min(offset - refreshHeader.getHeight()
                            + headHeight,
                    fragment.mChannelRefreshLayout.getLayout().getHeight() - refreshHeader.getHeight()));
        }
    }

    @WithTryCatchRuntime
    private void setTranslationFloorY(int offset, SelectedFragment selectedFragment) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpSetTranslationFloorY, this, this, Conversions.intObject(offset), selectedFragment);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(offset), selectedFragment, joinPoint};
            aspect.excuteWithTryCatch(new SetTranslationFloorYClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyRefreshFinish(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
        if (fragment.mChannelRefreshLayout != null) {
            // Refresh ends as successful before the floor closes.
            fragment.refreshComplete(true);
            fragment.mChannelRefreshLayout.finishSecondFloor();
        }
    }

    @WithTryCatchRuntime
    public void closeSecondFloor() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpCloseSecondFloor, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new CloseSecondFloorClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final boolean isAdPreloadable(ChannelIndexFragment fragment, String url, JoinPoint ajc$thisJoinPoint) {
        // Preloads only with an open floor and a non-empty URL; the result is what preloadAd
        // returns.
        return fragment.mChannelRefreshLayout != null && fragment.mChannelRefreshLayout.isSecondFloorOpened() && !TextUtils.isEmpty(url)
                && fragment.mChannelRefreshLayout.preloadAd(url);
    }

    @WithTryCatchRuntime
    public boolean adPreLoadUrl(String url) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpAdPreLoadUrl, this, this, url);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, url, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new AdPreLoadUrlClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final boolean closeSecondFloorIfOpen(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
        // true tells the caller the back press was used to close the floor.
        if (fragment.mChannelRefreshLayout != null && fragment.mChannelRefreshLayout.isSecondFloorOpened()) {
            fragment.mChannelRefreshLayout.finishSecondFloor();
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    public boolean onBack() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpOnBack, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new OnBackClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyAdVisible(ChannelIndexFragment fragment, boolean visible, JoinPoint ajc$thisJoinPoint) {
        // Passes ad visibility to the refresh layout.
        if (fragment.mChannelRefreshLayout != null) {
            fragment.mChannelRefreshLayout.setAdVisible(visible);
        }
    }

    @WithTryCatchRuntime
    public void setAdVisible(boolean visible) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpSetAdVisible, this, this, Conversions.booleanObject(visible));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(visible), joinPoint};
            aspect.excuteWithTryCatch(new SetAdVisibleClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final boolean isSecondFloorOpen(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
        // False without a refresh layout.
        return fragment.mChannelRefreshLayout != null && fragment.mChannelRefreshLayout.isSecondFloorOpened();
    }

    @WithTryCatchRuntime
    public boolean isOpenSecondFloor() {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpIsOpenSecondFloor, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new IsOpenSecondFloorClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void applyHeaderAlpha(ChannelIndexFragment fragment, float percent, JoinPoint ajc$thisJoinPoint) {
        SelectedFragment selectedFragment = fragment.getSelectedFragment();
        if (selectedFragment != null) {
            // Passes the percent when isUseOperationPostion is true; otherwise full alpha 1.
            selectedFragment.onHeaderAlpha(fragment.isUseOperationPostion() ? percent : 1);
        }
    }

    @WithTryCatchRuntime
    public void resetHeaderAlpha(float percent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpResetHeaderAlpha, this, this, Conversions.floatObject(percent));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.floatObject(percent), joinPoint};
            aspect.excuteWithTryCatch(new ResetHeaderAlphaClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final boolean isCurrentTabSelected(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
        SelectedFragment selectedFragment = fragment.getSelectedFragment();
        // Same test as isCurrentUserPosition: the parent's current tab index equals
        // channelPosition.
        return (selectedFragment != null) && (selectedFragment.getCurrentTabIndex() == fragment.channelPosition);
    }

    @WithTryCatchRuntime
    private boolean isUseOperationPostion() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointRefreshChannel, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new IsUseOperationPostionClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Nullable
    private SelectedFragment getSelectedFragment() {
        // Null unless the parent is a SelectedFragment.
        if (getParentFragment() instanceof SelectedFragment) {
            return (SelectedFragment) getParentFragment();
        }
        return null;
    }

    public boolean reportExposure(boolean isLoadProcess) {
        // Needs tab entries and, outside loading, a visible page; reports ch_newRec in list mode
        // and ch_newDiscover in discover mode, then returns true.
        if (naviList == null || naviList.isEmpty() || (!isLoadProcess && !isPageVisible())) {
            return false;
        }
        if(!isDiscoverMode){
            StatisticsHelper.setPageInfo("", "");
            ReportManager.getInstance().reportPv("ch_newRec", new BasePvLob());
        }else{
            StatisticsHelper.setPageInfo("", "");
            ReportManager.getInstance().reportPv("ch_newDiscover", new BasePvLob());
        }
        return true;
    }

    public boolean isShowOperation() {
        return hasChannelFocus;
    }

    static final boolean hasNaviData(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
        // True when tab entries exist.
        return fragment.naviList != null && !fragment.naviList.isEmpty();
    }

    @WithTryCatchRuntime
    public boolean isNewsNavi() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointRequestAd, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new IsNewsNaviClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static final void selectBannerItem(ChannelIndexFragment fragment, String channelId, JoinPoint ajc$thisJoinPoint) {
        // Acts only for the matching channel and the first child: a banner with a pager returns to
        // its last selected item, then previews are reconsidered.
        if (TextUtils.equals(fragment.channelId, channelId)) {
            if (fragment.layoutManager != null) {
                View channelIndexView = fragment.layoutManager.getChildAt(0);
                if (channelIndexView != null) {
                    View bannerView = channelIndexView.findViewById(com.rallerel.imgo.activity.R.id.mzbanner);
                    if (bannerView instanceof MZBannerView) {
                        MZBannerView mzBannerView = (MZBannerView) bannerView;
                        if (mzBannerView.getViewPager() != null) {
                            mzBannerView.lastSelectItem();
                            fragment.findFocusItemForVideoPreview();
                        }
                    }
                }

            }
        }
    }


    // The body runs through the try-catch aspect as a closure.
    @WithTryCatchRuntime
    public void startHuguSmallVideo(String path) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStartVideo, this, this, path);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, path, joinPoint};
            aspect.excuteWithTryCatch(new StartHuguSmallVideoClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void checkHugeData(final ChannelIndexFragment instance, final JoinPoint joinPoint) {
        // Posts ChannelEvent(5) when huge data exists but is not showing yet.
        if (HugeMananger.getInstance().hasHugeData()) {
            if (!HugeMananger.getInstance().isHugeShowing()) {
                instance.postEvent(new ChannelEvent(5));
            }
        }
    }

    @WithTryCatchRuntime
    private void notityAutoUpdate() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointAutoUpdate, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new AutoUpdateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void setPosition(int position) {
        // Tab index of this fragment, compared with channelPosition in H5 mode.
        this.position = position;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    public int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_channel_index;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause; the
        // RuntimeException return type lets callers write throw rethrow$(t).
        throw (T) thrown;
    }

    /**
     * After the fragment is collected, calls fall back to defaults: messages dropped, null
     * fragment, the top activity, false, empty strings and a new HttpTask.
     */
    private static class ChannelMessageHandler implements ChannelHost {

        private final WeakReference<ChannelHost> ref;

        private ChannelMessageHandler(ChannelHost host) {
            this.ref = new WeakReference<>(host);
        }

        @Override
        public void handleMsg(ValueHolder holder) {
            ChannelHost host = ref.get();
            if (host != null) {
                host.handleMsg(holder);
            }
        }

        @Override
        public Fragment getFragment() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.getFragment();
            }
            return null;
        }

        @Override
        public Activity getHostActivity() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.getHostActivity();
            }
            return ImgoApplication.getsApplicationLike().getTopActivity();
        }

        @Override
        public boolean isEditMode() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.isEditMode();
            }
            return false;
        }

        @Override
        public boolean isActive() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.isActive();
            }

            return false;
        }

        @Override
        public String getChannelId() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.getChannelId();
            }

            return "";
        }

        @Override
        public String getChannelName() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.getChannelName();
            }

            return "";
        }

        @Override
        public HttpTask getTask() {
            ChannelHost host = ref.get();
            if (host != null) {
                return host.getTask();
            }
            return new HttpTask(AppContextHolder.getContext());
        }
    }

    /**
     * Holds the fragment weakly and forwards dy and new states after the superclass call.
     */
    static class InnerOnScrollListener extends RecyclerView.OnScrollListener {

        private static JoinPoint.StaticPart joinPointScrolled = null;
        private static JoinPoint.StaticPart joinPointScrollStateChanged = null;

        private final WeakReference<ChannelIndexFragment> fragmentRef;

        static {
            // Builds this class's join point descriptions when the class loads.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("ChannelIndexFragment.java", InnerOnScrollListener.class);
            joinPointScrolled = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onScrolled", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$InnerOnScrollListener",
                    "androidx.recyclerview.widget.RecyclerView:int:int", "recyclerView:dx:dy", "", "void"), 2163);
            joinPointScrollStateChanged = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onScrollStateChanged",
                    "com.cyvenor.ui.channel.selected.ChannelIndexFragment$InnerOnScrollListener",
                    "androidx.recyclerview.widget.RecyclerView:int", "recyclerView:newState", "", "void"), 2173);
        }

        InnerOnScrollListener(ChannelIndexFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        static final void onScrolledBody(InnerOnScrollListener listener, RecyclerView recyclerView, int dx, int dy,
                JoinPoint joinPoint) {
            // Calls the superclass first, then forwards only dy to the fragment.
            listener.super$onScrolled(recyclerView, dx, dy);
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment != null) {
                fragment.onScrolled(dy);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointScrolled, this, this,
                        new Object[]{recyclerView, Conversions.intObject(dx), Conversions.intObject(dy)});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, recyclerView, Conversions.intObject(dx), Conversions.intObject(dy), joinPoint};
                aspect.excuteWithTryCatch(new ScrolledClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        static final void onScrollStateChangedBody(InnerOnScrollListener listener, RecyclerView recyclerView,
                int newState, JoinPoint joinPoint) {
            // Forwards the new state when the fragment still exists.
            listener.super$onScrollStateChanged(recyclerView, newState);
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment != null) {
                fragment.onScrollStateChanged(newState);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointScrollStateChanged, this, this, recyclerView,
                        Conversions.intObject(newState));
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, recyclerView, Conversions.intObject(newState), joinPoint};
                aspect.excuteWithTryCatch(new ScrollStateChangedClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Static bodies cannot use super, so these helpers give them the superclass call.
         */
        private void super$onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        private void super$onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * Refresh layout listener holding the fragment weakly and turning header and state events into
     * fragment calls.
     */
    public static class MultiPurposeListener extends SimpleMultiPurposeListener {

        private static JoinPoint.StaticPart joinPointHeaderMoving = null;
        private static JoinPoint.StaticPart joinPointLoadMore = null;
        private static JoinPoint.StaticPart joinPointRefresh = null;
        private static JoinPoint.StaticPart joinPointStateChanged = null;

        @NonNull
        private final WeakReference<ChannelIndexFragment> fragmentRef;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("ChannelIndexFragment.java", MultiPurposeListener.class);
            joinPointHeaderMoving = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onHeaderMoving",
                    "com.cyvenor.ui.channel.selected.ChannelIndexFragment$MultiPurposeListener",
                    "com.scwang.smartrefresh.layout.api.RefreshHeader:boolean:float:int:int:int",
                    "header:isDragging:percent:offset:headerHeight:maxDragHeight", "", "void"), 2528);
            joinPointLoadMore = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onLoadMore", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$MultiPurposeListener",
                    "com.scwang.smartrefresh.layout.api.RefreshLayout", "refreshLayout", "", "void"), 2541);
            joinPointRefresh = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onRefresh", "com.cyvenor.ui.channel.selected.ChannelIndexFragment$MultiPurposeListener",
                    "com.scwang.smartrefresh.layout.api.RefreshLayout", "refreshLayout", "", "void"), 2554);
            joinPointStateChanged = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onStateChanged",
                    "com.cyvenor.ui.channel.selected.ChannelIndexFragment$MultiPurposeListener",
                    "com.scwang.smartrefresh.layout.api.RefreshLayout:com.scwang.smartrefresh.layout.constant.RefreshState:com.scwang.smartrefresh.layout.constant.RefreshState",
                    "refreshLayout:oldState:newState", "", "void"), 2563);
        }

        MultiPurposeListener(@NonNull ChannelIndexFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        static final void onHeaderMovingBody(MultiPurposeListener listener, RefreshHeader header, boolean isDragging,
                float percent, int offset, int headerHeight, int maxDragHeight, JoinPoint joinPoint) {
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            // Header movement is ignored without a fragment or a SelectedFragment parent.
            if (fragment == null) {
                return;
            }
            if (fragment.getSelectedFragment() != null) {
                fragment.onHeaderMoving(offset, percent, isDragging);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointHeaderMoving, this, this,
                        new Object[]{header, Conversions.booleanObject(isDragging), Conversions.floatObject(percent),
                        Conversions.intObject(offset), Conversions.intObject(headerHeight),
                        Conversions.intObject(maxDragHeight)});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, header, Conversions.booleanObject(isDragging), Conversions.floatObject(percent),
                        Conversions.intObject(offset), Conversions.intObject(headerHeight),
                        Conversions.intObject(maxDragHeight), joinPoint};
                aspect.excuteWithTryCatch(new HeaderMovingClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        static final void onLoadMoreBody(MultiPurposeListener listener, RefreshLayout refreshLayout, JoinPoint joinPoint) {
            // Does nothing when NetworkObserver reports type 2; otherwise posts message 1, which
            // loads the next data.
            if (NetworkObserver.getNetworkType() == 2) {
                return;
            }
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.clearBannerPlayState();
        }

        @Override
        @WithTryCatchRuntime
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointLoadMore, this, this, refreshLayout);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, refreshLayout, joinPoint};
                aspect.excuteWithTryCatch(new LoadMoreClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        static final void onRefreshBody(MultiPurposeListener listener, RefreshLayout refreshLayout, JoinPoint joinPoint) {
            // A pull refresh resets and requests page 1 through innerOnRefreshBegin.
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment != null) {
                fragment.innerOnRefreshBegin();
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointRefresh, this, this, refreshLayout);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, refreshLayout, joinPoint};
                aspect.excuteWithTryCatch(new RefreshClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        static final void onStateChangedBody(MultiPurposeListener listener, RefreshLayout refreshLayout,
                RefreshState oldState, RefreshState newState, JoinPoint joinPoint) {
            // Released floor opens it, finished floor closes it, None restores scroll gating and
            // paging touch, pulling down calls beginRefresh, refreshing or cancel requests an ad.
            listener.super$onStateChanged(refreshLayout, oldState, newState);
            Logger2.debug("MultiPurposeListener", "onStateChanged:" + newState);
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (newState == RefreshState.TwoLevelReleased) {
                fragment.twoLevelReleased();
            } else if (newState == RefreshState.TwoLevelFinish) {
                fragment.twoLevelFinish();
            } else if (newState == RefreshState.None) {
                fragment.canScroll = true;
                fragment.setViewPageTouchAllowed(true);
            } else if (newState == RefreshState.PullDownToRefresh) {
                fragment.beginRefresh();
            } else if (newState == RefreshState.Refreshing || newState == RefreshState.PullDownCanceled) {
                fragment.requestRefreshAd();
            }

            // States outside two-level mode also reset the title by dragging state.
            if (!newState.isTwoLevel) {
                fragment.handlerNomalState(newState.isDragging);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointStateChanged, this, this,
                        new Object[]{refreshLayout, oldState, newState});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, refreshLayout, oldState, newState, joinPoint};
                aspect.excuteWithTryCatch(new StateChangedClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private void super$onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            super.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    /**
     * Holds the fragment weakly; the adapter calls it when the last item appears.
     */
    static class InnerOnLastItemVisibleListener implements ChannelIndexAdapter.OnLastItemListener {

        private static JoinPoint.StaticPart joinPointLastItemVisible = null;

        private final WeakReference<ChannelIndexFragment> fragmentRef;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory;
            joinPointLastItemVisible = (factory = new Factory("ChannelIndexFragment.java", InnerOnLastItemVisibleListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onLastItemvisible",
                    "com.cyvenor.ui.channel.selected.ChannelIndexFragment$InnerOnLastItemVisibleListener", "", "", "",
                    "void"), 2195);
        }

        private InnerOnLastItemVisibleListener(ChannelIndexFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        static final void onLastItemVisibleBody(InnerOnLastItemVisibleListener listener, JoinPoint joinPoint) {
            ChannelIndexFragment fragment = listener.fragmentRef.get();
            // Loads more through loadData(1) unless the network type is 2.
            if (fragment != null && NetworkObserver.getNetworkType() != 2) {
                fragment.loadData(1);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onLastItemvisible() {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointLastItemVisible, this, this);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, joinPoint};
                aspect.excuteWithTryCatch(new LastItemVisibleClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Session listener that reloads the channel after login or logout.
     */
    static class InnerSessionChangedListener implements SessionManager.UserInfoListener {

        private static JoinPoint.StaticPart joinPointUserInfoChanged = null;

        private WeakReference<ChannelIndexFragment> fragmentRef;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory;
            joinPointUserInfoChanged = (factory = new Factory("ChannelIndexFragment.java", InnerSessionChangedListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onUserInfoChanged",
                    "com.cyvenor.ui.channel.selected.ChannelIndexFragment$InnerSessionChangedListener",
                    "com.rallerel.imgo.entity.UserInfo", "userInfo", "", "void"), 614);
        }

        private InnerSessionChangedListener(ChannelIndexFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        static final void onUserInfoChangedBody(InnerSessionChangedListener listener, UserInfo userInfo,
                JoinPoint joinPoint) {
            // Ignores calls without a live fragment.
            if (listener.fragmentRef == null) {
                return;
            }

            ChannelIndexFragment fragment = listener.fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // H5 pages reload through loadData(2).
            if (fragment.h5Mode) {
                fragment.loadData(2);
                return;
            }
            // Paging resets so the next load starts over.
            fragment.pageCounter.getAndSet(0);
            fragment.expectedRefreshCount.getAndSet(-1);
            fragment.feedPageNum = 0;
            fragment.firstLoad = true;

            // After logout the stored child profile is cleared, so the next index request sends no
            // nickname or birthday.
            if (!SessionManager.isLoggedInNow()) {
                PreferenceHelper.putStringApply("pref_child_nickname", "");
                PreferenceHelper.putStringApply("pref_child_birthday", "");
                PreferenceHelper.putIntApply("pref_child_sex", -1);
                PreferenceHelper.putIntApply("pref_child_id", -1);
            }

            // Channel id 74 runs a full refresh; others call loadData(1).
            if ("74".equals(fragment.getChannelId())) {
                fragment.refreshChannel();
            } else {
                fragment.loadData(1);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointUserInfoChanged, this, this, userInfo);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, userInfo, joinPoint};
                aspect.excuteWithTryCatch(new UserInfoChangedClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Superclass callers for the static bodies, which cannot use super directly.
     */
    private void super$onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    private void super$onStop() {
        super.onStop();
    }

    private void super$setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void super$onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void super$onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    private void super$onDestroyView() {
        super.onDestroyView();
    }

    private void super$onDestroy() {
        super.onDestroy();
    }

    private void super$onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void super$onResume() {
        super.onResume();
    }

    private void super$onStart() {
        super.onStart();
    }

    private void super$onPause() {
        super.onPause();
    }

    private void super$onNightModeChange(SkinModel skin) {
        super.onNightModeChange(skin);
    }

    private void super$onEventMessage(EventMessage event) {
        super.onEventMessage(event);
    }

}
