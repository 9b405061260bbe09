package com.cyvenor.ui.channel.selected;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.lifecycle.LifecycleListener;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.ChannelEvent;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.feed.ChannelIndexCallback;
import com.cyvenor.ui.channel.presenter.ChannelIndexPresenter;
import com.cyvenor.ui.channel.refresh.RefreshAdPresenter;
import com.cyvenor.ui.channel.utils.ChannelIndexExposuredHelper;
import com.cyvenor.widget.ChannelRefreshLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Fragment for one channel page: a pull-to-refresh list with exposure tracking and a pull-down
 * second floor. Each wrapped method builds a closure and hands it to LibTryCatchRuntimeAspect,
 * which runs the matching static aroundBody method with the fragment passed in as the first
 * argument.
 */
public final class ChannelIndexFragment extends BaseFragment2 implements LifecycleListener, ScrollToTopable, ChannelHost, ChannelIndexCallback {

    public static final String BUNDLE_CHANNEL_ID_KEY = "bundle_channel_id";
    public static final String BUNDLE_CHANNEL_FID_KEY = "bundle_channel_fid";
    public static final String bundleH5BgColorKey = "bundle_h5_bgcolor";
    public static final String BUNDLE_KEY_FONT_COLOR = "bundler_h5_fontcolor";

    public static final String CHANNEL_INDEX_FLAG_KEY = "channel_index_flag";

    private static final int SPAN_COUNT = 2;
    private static final int MAX_TOP_MARGIN = 32;
    private static final int MIN_TOP_MARGIN = 64;
    private static final int TAB_HEIGHT_LIMIT = 80;

    private static final int shadowHeightLarge = 96;
    private static final int shadowHeightMedium = 112;
    private static final int shadowHeightSmall = 128;
    private static final int shadowHeightMini = 144;
    /**
     * Static, so one value is shared by every instance of this fragment; only setSkipRefresh
     * writes it here.
     */
    private static boolean initialized = false;

    String channelId;
    @Nullable
    ChannelIndexEntity channelIndexEntity;
    RecyclerView recyclerView;
    @BindView(R.id.channel_refresh)
    @Nullable
    ChannelRefreshLayout mChannelRefreshLayout;
    @BindView(R.id.shadow_top_mask)
    View mTopShadowMask;
    List<RenderData> renderDataList;
    @Nullable
    ChannelIndexAdapter adapter;
    private int channelPosition;
    public List<ChannelIndexEntity.NaviBean> naviList;
    /**
     * Volatile, so a write on one thread is seen by readers on another; it starts as an empty
     * string rather than null.
     */
    private volatile String bgColor = "";
    private volatile String currentTabTag = "";

    /**
     * Counts loaded pages; refreshComplete compares it with expectedRefreshCount.
     */
    AtomicInteger pageCounter = new AtomicInteger(0);
    /**
     * The value -1 means no target is known, so refreshComplete never marks the list as having no
     * more data.
     */
    private AtomicInteger expectedRefreshCount = new AtomicInteger(-1);
    private boolean isRefreshing2 = false;
    //是否可以统计曝光
    private boolean exposureEnabled = false;

    boolean isDiscoverMode = false;
    List<RenderData> cachedRenderList = new ArrayList<>();
    @Nullable
    private ChannelIndexExposuredHelper exposuredHelper;
    private boolean hasTopBanner;


    /**
     * Holds adapter positions, not data ids, that have already been exposed outside discover mode.
     */
    private HashSet<Integer> exposedIds;
    /**
     * The same kind of position set, used only in discover mode.
     */
    HashSet<Integer> exposedChannelIds;
    final ChannelIndexPresenter indexPresenter;

    private RefreshAdPresenter refreshAdPresenter;
    private boolean isAdShown;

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

    /**
     * Anything thrown out of the closure is passed on through rethrow$; the same wrapping is
     * repeated for every method below.
     */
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
        // Exposure is only counted when the list exists, isEditMode is true, and the layout
        // manager is a LinearLayoutManager, which also covers GridLayoutManager.
        if (channelIndexFragment.recyclerView != null && channelIndexFragment.isEditMode() && (layoutManager = channelIndexFragment.recyclerView.getLayoutManager()) instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is laid out, so
            // the pass is skipped.
            if (findFirstVisibleItemPosition >= 0) {
                if (channelIndexFragment.isDiscoverMode) {
                    // The last visible position is clamped to the list, since the adapter can show
                    // more rows than this list holds. For example, with size 5 and last visible 7,
                    // lastPosition becomes 4.
                    if (channelIndexFragment.cachedRenderList.size() > findLastVisibleItemPosition) {
                        lastPosition = findLastVisibleItemPosition;
                    } else {
                        lastPosition = channelIndexFragment.cachedRenderList.size() - 1;
                    }
                    // The set is rebuilt on every pass. Positions still on screen keep their
                    // state, new ones are added, and those that scrolled off are dropped, so they
                    // are exposed again when they come back.
                    HashSet hashSet = new HashSet();
                    while (findFirstVisibleItemPosition <= lastPosition) {
                        // A position that is already exposed is carried over without reporting it
                        // a second time.
                        if (channelIndexFragment.exposedChannelIds.contains(findFirstVisibleItemPosition)) {
                            hashSet.add(findFirstVisibleItemPosition);
                        } else {
                            RenderData renderData = channelIndexFragment.cachedRenderList.get(findFirstVisibleItemPosition);
                            // Null entries are skipped. A position only joins the set when
                            // adapterToExposured returns true, so a failed attempt is retried on
                            // the next pass.
                            if (renderData != null && channelIndexFragment.adapterToExposured(renderData, findFirstVisibleItemPosition)) {
                                hashSet.add(findFirstVisibleItemPosition);
                            }
                        }
                        findFirstVisibleItemPosition++;
                    }
                    // The contents are replaced rather than the field reassigned, so other holders
                    // of the same set see the update.
                    channelIndexFragment.exposedChannelIds.clear();
                    channelIndexFragment.exposedChannelIds.addAll(hashSet);
                    // Discover mode works only on cachedRenderList and exposedChannelIds and never
                    // touches the normal-mode pair.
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
        // tryExposure_aroundBody4 returns true when the position should count as handled for this
        // visit.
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
        // False when there is no helper, which leaves the position to be tried again on the next
        // pass.
        return channelIndexExposuredHelper != null && channelIndexExposuredHelper.addExposured(renderData, channelIndexFragment.exposureEnabled, channelIndexFragment, 0, position, channelIndexFragment.recyclerView);
    }

    @WithTryCatchRuntime
    private boolean adapterToExposured(RenderData renderData, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(jpAdapterToExposured, this, this, renderData, Conversions.intObject(position));
            AdapterToExposuredClosure closure = new AdapterToExposuredClosure(new Object[]{this, renderData, Conversions.intObject(position), joinPoint});
            // The boolean result goes through the aspect as a boxed object and is unboxed here.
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
        // Both conditions must hold; a visible fragment with isEditMode false does not count as
        // the current tab.
        return channelIndexFragment.fragmentVisible && channelIndexFragment.isEditMode();
    }

    static final void updateMainUI_aroundBody10(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        SelectedFragment selectedFragment = channelIndexFragment.getSelectedFragment();
        // The call is forwarded only while this fragment is visible, so a hidden page cannot
        // change the shared main UI.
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
        // False when there is no SelectedFragment; otherwise the selected tab index is compared
        // with this page's channelPosition.
        return selectedFragment != null && selectedFragment.getCurrentTabIndex() == channelIndexFragment.channelPosition;
    }

    static final void onResume_aroundBody14(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        // The superclass runs first, then this page's own state is reset.
        channelIndexFragment.super$onResume();
        // Set true on every resume and cleared in onPause.
        channelIndexFragment.isRefreshing2 = true;
        channelIndexFragment.resetHeaderAlpha(1.0f);
        // A second floor left open is closed whenever the page resumes.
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
        // The adapter may still be null when the skin changes.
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
            // Both the refresh and load-more indicators are closed with the same result, because
            // either one may be the one running.
            channelIndexFragment.mChannelRefreshLayout.finishRefresh(success);
            channelIndexFragment.mChannelRefreshLayout.finishLoadMore(success);
            // Called after finishLoadMore so the footer ends in the no-more-data state. With
            // expectedRefreshCount at 3 and pageCounter at 3 this happens; with -1 it never does.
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
        return currentTabTag;
    }

    @Nullable
    public String getPrimaryId() {
        return bgColor;
    }

    static final int computeVerticalScrollOffset_aroundBody24(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        if (channelIndexFragment.recyclerView != null) {
            // Returns 0 when there is no list yet.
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
        return channelIndexFragment.hasTopBanner;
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
        // True only when the mask exists, specialStyle is true, and the mask is not VISIBLE
        // (View.VISIBLE is 0).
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
        // The superclass handles the event first, then the presenter sees it.
        channelIndexFragment.super$onEventMessage(baseEvent);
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
        initialized = skip;
    }

    static final void requestRefreshAdData_aroundBody32(ChannelIndexFragment channelIndexFragment, JoinPoint joinPoint) {
        // The current isAdShown is sent with the request and then cleared, so the next request
        // reports false unless it is set again in between.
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
            // When normal is true the title is the refresh_page text; otherwise it is the
            // refreshing text.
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
            // The header top is 50dp when there is a top banner and 70dp otherwise, converted to
            // pixels for this screen.
            channelIndexFragment.mChannelRefreshLayout.setTitleHeaderTop(ScreenUtil.dpToPx(channelIndexFragment.context, channelIndexFragment.hasTopBanner ? 50.0f : 70.0f));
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
        // Entering the second floor hides the tab and blocks pager swipes so the page cannot be
        // changed while it is open.
        channelIndexFragment.visibleTab(false);
        channelIndexFragment.setViewPageTouchAllowed(false);
        channelIndexFragment.refreshAdPresenter.notifyPullToFullscreen();
        // The event is sent with active set to true.
        ChannelEvent channelEvent = new ChannelEvent(3);
        channelEvent.active = true;
        channelIndexFragment.sendEvent(channelEvent);
        // The list is reported as hidden so its renders react as though they went off screen.
        channelIndexFragment.indexPresenter.onRenderVisibilityChanged(channelIndexFragment.recyclerView, false);
        // Previews are turned off for this channel; a channel id that cannot be parsed falls back
        // to 0.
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

}
