package com.cyvenor.ui.channel.selected;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.callback.LifecycleListener;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.rallerel.mpdt.StatisticsHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.ChannelEvent;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.component.ChannelNewsTabLayout;
import com.cyvenor.ui.channel.feed.ChannelIndexCallback;
import com.cyvenor.ui.channel.presenter.ChannelIndexPresenter;
import com.cyvenor.ui.channel.refresh.RefreshAdPresenter;
import com.cyvenor.ui.channel.utils.ChannelIndexExposuredHelper;
import com.cyvenor.widget.ChannelRefreshLayout;
import com.cyvenor.widget.banner.MZBannerView;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public final class ChannelIndexFragment extends BaseFragment2 implements LifecycleListener,
        ScrollToTopable, ChannelHost , ChannelIndexCallback {
    private static final int PULL_MAX_OFFSET = 100;
    private static final int PULL_MIN_OFFSET = -100;
    private static final int NO_TAB_INDEX = -1;
    private static final int PRELOAD_COUNT = 10;
    private static final long SCROLL_DELAY_MS = 1000L;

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

    public static final String BUNDLE_KEY_FONT_COLOR = "bundler_h5_fontcolor";
    public static final int DEFAULT_POSITION = 0;
    public static final String CHANNEL_INDEX_FLAG_KEY = "channel_index_flag";
    private static final int SPAN_COUNT = 2;
    private static final int MAX_TOP_MARGIN = 32;
    private static final int MIN_TOP_MARGIN = 64;
    private static final int TAB_HEIGHT_LIMIT = 80;
    private static int tabHeight;
    @Nullable
    LinearLayoutManager layoutManager;

    String channelId;
    private int channelPosition;
    @Nullable
    ChannelIndexEntity channelIndexEntity;
    @FieldMeta
    private int refreshTopPadding;
    private boolean bannerVideoPlaying;

    private long cacheTimeMillis;
    @Nullable
    private ChannelInfoListener callback;
    private InnerSessionChangedListener sessionChangedListener;
    @Nullable
    private ChannelIndexExposuredHelper exposuredHelper;

    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(com.rallerel.imgo.activity.R.id.channel_refresh)
    @Nullable
    ChannelRefreshLayout mChannelRefreshLayout;
    @BindView(com.rallerel.imgo.activity.R.id.tabLayout)
    ChannelNewsTabLayout mTabLayout;
    @BindView(com.rallerel.imgo.activity.R.id.shadow_top_mask)
    View mTopShadowMask;
    RecyclerView recyclerView;
    public List<ChannelIndexEntity.NaviBean> naviList;//当前页的二级导航数据
    private boolean individualChannel = false;
    private boolean isDataReady = false;
    private boolean isRefreshing2 = false;
    boolean isDiscoverMode=false;

    final ChannelIndexPresenter indexPresenter;

    private RefreshAdPresenter refreshAdPresenter;
    private boolean canScroll;

    @FieldMeta
    protected boolean hasChannelFocus;

    static final void onShownInternal(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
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
            throw rethrow(thrown);
        }
    }

    static final void applyVisibleTab(ChannelIndexFragment fragment, boolean visible, JoinPoint ajc$thisJoinPoint) {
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
            throw rethrow(thrown);
        }
    }

    static final void applyViewPageTouchAllowed(ChannelIndexFragment fragment, boolean allowed, JoinPoint ajc$thisJoinPoint) {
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
            throw rethrow(thrown);
        }
    }

    static final void applyTopLayout(ChannelIndexFragment fragment, int padding, JoinPoint ajc$thisJoinPoint) {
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
            throw rethrow(thrown);
        }
    }

    static final void applyRefreshLayoutTopPadding(ChannelIndexFragment fragment, int topMargin, JoinPoint ajc$thisJoinPoint) {
        if (fragment.mTabLayout != null && fragment.mTabLayout.isEnabled()) {
            topMargin = fragment.mTabLayout.offsetTopMargin(topMargin);//tabLayout占用了空间，topMargin 应该偏移此高度
        }
        if (fragment.mChannelRefreshLayout != null) {
            fragment.mChannelRefreshLayout.setPadding(0, topMargin, 0, 0);
        }
        if (fragment.mTopShadowMask != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.mTopShadowMask.getLayoutParams();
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
            throw rethrow(thrown);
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
            throw rethrow(thrown);
        }
    }

    static final void applyHeaderMoving(ChannelIndexFragment fragment, int offset, float percent, boolean isDragging, JoinPoint ajc$thisJoinPoint) {
        if (fragment.mChannelRefreshLayout == null) {
            return;
        }
        SelectedFragment selectedFragment = fragment.getSelectedFragment();
        if (selectedFragment != null) {
            if (fragment.mChannelRefreshLayout.hasSecondFloor()) {
                fragment.mChannelRefreshLayout.setFloorSpinnerStyle(SpinnerStyle.MatchLayout);
                float alpha = 1.0F - Math.min(percent, 1.0F);
                fragment.resetHeaderAlpha(alpha);
                fragment.setTopShadowMaskAlpha(fragment.bannerVideoPlaying && fragment.specialStyle() ? Math.min(0.1F, alpha) : alpha);
                if (fragment.canScroll && fragment.exposuredHelper != null && alpha == 0.0F) {
                    fragment.exposuredHelper.reportAdTitleExposure(fragment.mChannelRefreshLayout.getAdTitle());
                    fragment.canScroll = false;
                }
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
            throw rethrow(thrown);
        }
    }

    static final void applyFloorTranslation(ChannelIndexFragment fragment, int offset, SelectedFragment selectedFragment, JoinPoint ajc$thisJoinPoint) {
        if (fragment.mChannelRefreshLayout == null) {
            return;
        }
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
            throw rethrow(thrown);
        }
    }

    static final void applyRefreshFinish(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
        if (fragment.mChannelRefreshLayout != null) {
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
            throw rethrow(thrown);
        }
    }

    static final boolean isAdPreloadable(ChannelIndexFragment fragment, String url, JoinPoint ajc$thisJoinPoint) {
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
            throw rethrow(thrown);
        }
    }

    static final boolean closeSecondFloorIfOpen(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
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
            throw rethrow(thrown);
        }
    }

    static final void applyAdVisible(ChannelIndexFragment fragment, boolean visible, JoinPoint ajc$thisJoinPoint) {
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
            throw rethrow(thrown);
        }
    }

    static final boolean isSecondFloorOpen(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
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
            throw rethrow(thrown);
        }
    }

    static final void applyHeaderAlpha(ChannelIndexFragment fragment, float percent, JoinPoint ajc$thisJoinPoint) {
        SelectedFragment selectedFragment = fragment.getSelectedFragment();
        if (selectedFragment != null) {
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
            throw rethrow(thrown);
        }
    }

    static final boolean isCurrentTabSelected(ChannelIndexFragment fragment, JoinPoint ajc$thisJoinPoint) {
        SelectedFragment selectedFragment = fragment.getSelectedFragment();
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
            throw rethrow(thrown);
        }
    }

    @Nullable
    private SelectedFragment getSelectedFragment() {
        if (getParentFragment() instanceof SelectedFragment) {
            return (SelectedFragment) getParentFragment();
        }
        return null;
    }

    public boolean reportExposure(boolean isLoadProcess) {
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
            throw rethrow(thrown);
        }
    }

    static final void selectBannerItem(ChannelIndexFragment fragment, String channelId, JoinPoint ajc$thisJoinPoint) {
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
}
