package com.cyvenor.ui.channel.selected;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.ScreenInfo;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.TextUtil;
import com.rallerel.mpdt.data.ErrorData;
import com.rallerel.mpdt.report.ReportParams2;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.teltenix.platform.core.KeyValue;
import com.teltenix.platform.core.event.PlatformEvent;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.ChannelEvent;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.ad.HugeMananger;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.common.render.BannerRender;
import com.cyvenor.ui.channel.component.ChannelNewsTabLayout;
import com.cyvenor.ui.channel.feed.ChannelIndexCallback;
import com.cyvenor.ui.channel.presenter.ChannelIndexPresenter;
import com.cyvenor.ui.channel.utils.ChannelIndexExposuredHelper;
import com.cyvenor.widget.ChannelRefreshLayout;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.listener.LifecycleListener;
import com.rallerel.imgo.widget.BannerViewHolder;
import com.rallerel.imgo.widget.ScrollToTopable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * A channel index page that hosts a RecyclerView with banners, secondary navigation tabs, video
 * preview and exposure reporting. Scroll and color work goes through the try-catch wrappers below.
 */
public final class ChannelIndexFragment extends BaseFragment2 implements LifecycleListener, ScrollToTopable, ChannelHost, ChannelIndexCallback {

    public static final String BUNDLE_CHANNEL_ID_KEY = "bundle_channel_id";
    public static final String BUNDLE_CHANNEL_FID_KEY = "bundle_channel_fid";
    public static final String bundleH5BgColorKey = "bundle_h5_bgcolor";
    public static final String BUNDLE_KEY_FONT_COLOR = "bundler_h5_fontcolor";
    public static final int DEFAULT_POSITION = 0;
    public static final String CHANNEL_INDEX_FLAG_KEY = "channel_index_flag";


    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout llEmpty;

    @BindView(com.rallerel.imgo.activity.R.id.channel_refresh)
    @Nullable
    ChannelRefreshLayout mChannelRefreshLayout;

    @BindView(com.rallerel.imgo.activity.R.id.shadow_top_mask)
    View mTopShadowMask;

    @BindView(com.rallerel.imgo.activity.R.id.tabLayout)
    ChannelNewsTabLayout mTabLayout;

    @Nullable
    LinearLayoutManager layoutManager;

    RecyclerView recyclerView;
    private static int tabHeight = 0;

    String channelId;
    @Nullable
    ChannelIndexEntity channelEntity;
    public List<ChannelIndexEntity.NaviBean> naviList;//频道二级导航页
    private int scrollState;
    private static boolean initialized;
    @FieldMeta
    private int refreshTopPadding;
    private boolean bannerPreVideoPlaying;
    @Nullable
    private ChannelIndexExposuredHelper exposuredHelper;
    /**
     * Volatile with an empty default, since color updates read these fields.
     */
    private volatile String bgColor = "";
    private volatile String currentTabTag = "";

    /**
     * pageCounter and expectedRefreshCount are reset together when a refresh starts. -1 is the
     * reset value for the expected count.
     */
    AtomicInteger pageCounter = new AtomicInteger(0);
    private AtomicInteger expectedRefreshCount = new AtomicInteger(-1);
    private boolean isInitialized = false;

    private boolean individualChannel = false;

    private boolean isRefreshing2 = false;

    private boolean exposureEnabled = false;

    boolean isDiscoverMode = false;
    int feedPageNum = 0;
    boolean firstLoad = true;

    List<RenderData> cachedRenderList = new ArrayList<>();

    private SparseIntArray positionCache;

    final ChannelIndexPresenter indexPresenter;

    List<RenderData> renderDataList;

    @FieldMeta
    protected boolean hasChannelFocus;

    private static final JoinPoint.StaticPart activityResultJoinPoint = null;
    private static final JoinPoint.StaticPart getFeedIndexJoinPoint = null;
    private static final JoinPoint.StaticPart getColumFeedIndexJoinPoint = null;
    private static final JoinPoint.StaticPart getNewsFeedDataJoinPoint = null;
    private static final JoinPoint.StaticPart getChannelDataJoinPoint = null;
    private static final JoinPoint.StaticPart setNewsTabLayoutJoinPoint = null;
    private static final JoinPoint.StaticPart findFocusItemJoinPoint = null;
    private static final JoinPoint.StaticPart scrollStateChangedJoinPoint = null;
    private static final JoinPoint.StaticPart scrolledJoinPoint = null;
    private static final JoinPoint.StaticPart scrollToJoinPoint = null;
    private static final JoinPoint.StaticPart updateUIColorJoinPoint = null;
    private static final JoinPoint.StaticPart getCurrentUserVisibleJoinPoint = null;
    private static final JoinPoint.StaticPart bannerExposuredJoinPoint = null;

    static final void setNewsTabLayoutBody(ChannelIndexFragment fragment, JoinPoint joinPoint) {
        // Nothing changes without a selected fragment or a tab layout.
        if (fragment.getSelectedFragment() == null) {
            return;
        }
        if (fragment.mTabLayout == null) {
            return;
        }
        // Tabs follow naviList order and always start on the first one. The refresh padding is
        // applied after the tabs are shown so it matches the new header.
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
        // Without navigation data the tabs are hidden only if the layout is currently enabled.
        if (fragment.mTabLayout.isEnabled()) {
            fragment.mTabLayout.hideTabs();
            fragment.setRefreshLayoutTopPadding(fragment.refreshTopPadding);
        }
    }

    @WithTryCatchRuntime
    private void setNewsTabLayout() {
        try {
            JoinPoint joinPoint = Factory.makeJP(setNewsTabLayoutJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ChannelFragmentVoidAdviceL(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void reportEmptyList(int errorCode, int clusterErrorCode, String errorStage, String url) {
        // A null list counts as empty. The empty view is shown and a load failure is reported only
        // then.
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
        // Only discover mode uses the cached list. When it is empty, paging resets so the next
        // load starts from the first page.
        if (isDiscoverMode) {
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
            throw rethrow(throwable);
        }
    }

    // 找出距离列表中心最近且可预览的条目，开始或停止视频预览
    static final void findFocusItemForVideoPreviewBody(ChannelIndexFragment fragment, JoinPoint joinPoint) {
        if (fragment.isTabActive() && !HugeMananger.getInstance().isHugeShowing()) {
            if (fragment.layoutManager != null) {
                // minDistance starts at half the list height, so an item whose preview point is
                // that far or farther from the centre is never chosen. If nothing qualifies, the
                // current preview is stopped.
                int center = fragment.recyclerView.getHeight() / 2;
                int position = fragment.layoutManager.findFirstVisibleItemPosition();
                int end = fragment.layoutManager.findLastVisibleItemPosition() + 1;
                // Called with the unclamped last visible position, before end is limited to the
                // list size.
                fragment.getMgPetInfo(position, end - 1);
                if (end > fragment.renderDataList.size()) {
                    end = fragment.renderDataList.size();
                }
                int minDistance = center;
                boolean hugeVideo = false;
                View focusView = null;
                // previewType keeps the last value assigned anywhere in the loop: 1 banner, 2
                // bannerandnew, 3 childbanner, 4 psubscribe. bcrossm and nonbcross rows leave it
                // unchanged.
                int previewType = 0;
                for (; position < end; position++) {
                    // findFirstVisibleItemPosition gives -1 when nothing is laid out. That index
                    // is skipped rather than used with the list.
                    if (position != -1) {
                        View itemView = fragment.layoutManager.findViewByPosition(position);
                        if (itemView != null) {
                            ChannelIndexEntity.DataBean data = fragment.renderDataList.get(position).data;
                            ModuleType moduleType = ModuleType.getModuleType(data.moduleType);
                            ViewGroup previewFrame;
                            boolean wholeItem;
                            boolean hasPreview;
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
                                        // An entry is skipped only when it has no usable
                                        // autoPlayVideoId (null or "0") and its videoUrl is not a
                                        // huge video. A null entry is always skipped. The first
                                        // entry that passes ends the scan.
                                        if ((bean == null || bean.autoPlayVideoId == null
                                                || bean.autoPlayVideoId.equals("0"))
                                                && (bean == null || !HugeMananger.getInstance().isHugeVideo(bean.videoUrl))) {
                                            continue;
                                        }
                                        // Once any banner entry is a huge video, hugeVideo stays
                                        // true for the rest of the pass. That lets preview start
                                        // off Wi-Fi.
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
                                    // Banner rows measure from the centre of the whole item.
                                    distance = Math.abs((itemView.getBottom() + itemView.getTop()) / 2 - center);
                                } else {
                                    // For non-banner rows the preview frame is taken to sit at the
                                    // top of the item, so this is the midpoint of
                                    // top..top+frameHeight. With top 100, height 400 and frame
                                    // 200, bottom is 500 and (500 - 200 + 100) / 2 = 200, which is
                                    // top + 100.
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
                boolean canPlay = NetworkUtils2.isWifi() || hugeVideo;
                if (focusView != null && canPlay) {
                    // A channel id that does not parse is passed as 0.
                    VideoPreviewManager.getInstance().startPreview(focusView, ParseUtils.parseInt(fragment.getChannelId(), 0), previewType);
                } else {
                    VideoPreviewManager.getInstance().stopPreview(ParseUtils.parseInt(fragment.getChannelId(), 0), true);
                }
            }
        }
    }

    static final void onScrollStateChangedBody(ChannelIndexFragment fragment, int newState, JoinPoint joinPoint) {
        // Exposure reporting stays enabled after the first scroll state change. Nothing here sets
        // it back to false.
        fragment.exposureEnabled = true;
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. Exposure is checked immediately and again
        // after 500 ms.
        if (newState == 0) {
            fragment.findExposuredItemView();
            fragment.checkExposure(100);
            fragment.checkExposureDelayed(100, 500L);
        }
        if (fragment.recyclerView != null && newState == 0 && fragment.layoutManager != null) {
            fragment.recyclerView.post(new ScrollIdleRunnable(fragment));
        }
        // isInitialized makes this a one-shot. The first idle state after it is set resets paging,
        // requests a refresh and posts platform event 3, then the flag is cleared.
        if (newState == 0 && fragment.isInitialized) {
            if (fragment.isDiscoverMode) {
                fragment.feedPageNum = 0;
                fragment.firstLoad = true;
            } else {
                // expectedRefreshCount goes back to -1, the same value it starts with.
                fragment.pageCounter.getAndSet(0);
                fragment.expectedRefreshCount.getAndSet(-1);
            }
            fragment.requestRefresh(1);
            PlatformEvent event = new PlatformEvent(3);
            event.setData(new KeyValue("", fragment.channelId));
            fragment.postPlatformEvent(event);
            fragment.isInitialized = false;
        }
        // initialized is static and shared by every instance, so whichever fragment reaches this
        // first clears it for all of them.
        if (newState == 0 && !fragment.hasChannelFocus && initialized && fragment.scrollState > 0) {
            fragment.scrollState = 0;
            initialized = false;
            fragment.postEvent(new ChannelEvent(1));
        }
    }

    @WithTryCatchRuntime
    private void onScrollStateChanged(int i) {
        try {
            JoinPoint joinPoint = Factory.makeJP(scrollStateChangedJoinPoint, this, this, Conversions.intObject(i));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ChannelFragmentIntAdvice(new Object[]{this, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    //滑动顶部遮罩逻辑
    static final void handleScrollOffset(ChannelIndexFragment fragment, int dy, JoinPoint joinPoint) {
        // Nothing here runs unless isEditMode() is true, including recording scrollState.
        if (!fragment.isEditMode()) return;
        // scrollState is only recorded while the static initialized flag is set. A positive value
        // later means the last movement was downward.
        if (initialized) {
            fragment.scrollState = dy;
        }
        final SelectedFragment selectedFragment = fragment.getSelectedFragment();
        if (selectedFragment != null) {
            boolean refresh = selectedFragment.refreshHeadFrame();
            int topSpan = fragment.computeVerticalScrollOffset();
            // Alpha is the scroll offset over half of a 16:9 banner height at screen width,
            // clamped to 0.1..1. With a width of 1080 the divisor is 303.75, so an offset of 150
            // gives about 0.49, 0 gives 0.1 and 400 or more gives 1.
            float alpha = Math.min(1, Math.max(topSpan / (ScreenUtil.getScreenWidth(fragment.context) * 9f / 16f / 2), 0.1f));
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
            if (fragment.mTabLayout != null && !selectedFragment.isTopAdShown()) {
                // 列表已在顶部时传入固定偏移
                if (fragment.recyclerView != null && !fragment.recyclerView.canScrollVertically(-1)) {
                    // At the very top the tab layout always gets -10 instead of the real dy.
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
            throw rethrow(throwable);
        }
    }

    static final void scrollToBody(ChannelIndexFragment fragment, int position, JoinPoint joinPoint) {
        if (fragment.recyclerView != null && fragment.layoutManager != null && fragment.recyclerView.getAdapter() != null
                && position < fragment.recyclerView.getAdapter().getItemCount()) {
            // The offset is tabHeight, which is static and shared across instances.
            fragment.layoutManager.scrollToPositionWithOffset(position, tabHeight);
            // Jumping to or below the last visible row forces the tab layout into its scrolled
            // state, since no scroll callback reports that jump as a dy.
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
            throw rethrow(throwable);
        }
    }

    static final void updateUIColorBody(ChannelIndexFragment fragment, JoinPoint joinPoint) {
        try {
            // Colors are applied only in edit mode with a refresh layout present. Any exception is
            // printed and the remaining steps are skipped.
            if (!fragment.isEditMode() || fragment.mChannelRefreshLayout == null) {
                return;
            }
            if (fragment.specialStyle()) {
                GradientDrawable drawable = new GradientDrawable();
                // The gradient runs from the channel background color to transparent, top to
                // bottom. color_v60_bg_primary is passed to parseColor as the default.
                drawable.setColors(new int[]{ColorUtils2.parseColor(fragment.bgColor,
                        fragment.context.getResources().getColor(com.teltenix.R.color.color_v60_bg_primary)),
                        fragment.context.getResources().getColor(com.teltenix.R.color.transparent)});
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                fragment.mTopShadowMask.setBackground(drawable);
                if (fragment.specialDefault()) {
                    fragment.mTopShadowMask.setVisibility(View.GONE);
                } else {
                    fragment.mTopShadowMask.setVisibility(View.VISIBLE);
                    fragment.setTopShadowMaskAlpha(1.0F);
                }
            } else {
                fragment.mTopShadowMask.setVisibility(View.GONE);
            }
            fragment.mChannelRefreshLayout.applyColors(fragment.bgColor, fragment.currentTabTag);
            // Header colors are applied only for an individual channel.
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
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private boolean getCurrentUserVisible() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getCurrentUserVisibleJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The boolean result comes back boxed from the aspect and is unboxed here.
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new ChannelFragmentReturnAdviceC(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final boolean isVisibleForUser(ChannelIndexFragment fragment, JoinPoint joinPoint) {
        // && binds tighter than ||, so a refreshing fragment counts as visible only when it is
        // also at the current user position.
        return fragment.isTabActive() || fragment.isCurrentUserPosition() && fragment.isRefreshing2;
    }

    static final void bannerExposuredBody(ChannelIndexFragment fragment, int position, Object data, Object viewHolder, JoinPoint joinPoint) {
        if (data instanceof RenderData && viewHolder instanceof BannerViewHolder) {
            RenderData renderData = (RenderData) data;
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            // Cached render data and holders with a negative position are never reported.
            if (!renderData.isCache && holder.getView() != null && holder.getPosition() >= 0) {
                Rect rect = new Rect();
                holder.getView().getGlobalVisibleRect(rect);
                if (fragment.isCurrentTab() && rect.right <= ScreenInfo.getInstance().screenWidth && rect.left >= 0
                        && fragment.recyclerView != null && fragment.isEditMode()
                        && fragment.positionCache.get(data.hashCode()) != position) {
                    if (fragment.exposuredHelper != null) {
                        fragment.exposuredHelper.addBannerExposured(renderData, position, fragment.exposureEnabled, fragment.getChannelId());
                    }
                    // The position is stored even when exposuredHelper is null.
                    fragment.positionCache.put(data.hashCode(), position);
                    try {
                        // moduleData.get can throw for a position past the list. The catch below
                        // keeps that from stopping the banner report already made.
                        ChannelIndexEntity.DataBean.ModuleDataBean bean = renderData.data.moduleData.get(position);
                        AdsLoaderView slideBannerCreative = fragment.indexPresenter.getADSdkSlideBannerCreative();
                        // The ad exposure is reported only for a slide with a jump target
                        // (melraFenUrl or melraFen) while the tab is active and no huge data is
                        // present.
                        if (slideBannerCreative != null && BannerRender.isAdImageResExist(renderData.data.moduleData)
                                && fragment.isTabActive()
                                && (!TextUtil.isEmpty((CharSequence) bean.melraFenUrl) || bean.melraFen != 0)
                                && !HugeMananger.getInstance().hasHugeData()) {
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
            throw rethrow(throwable);
        }
    }

}
