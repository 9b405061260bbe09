/*
 * Extends SmartRefreshLayout with a default header, footer and drag rates, plus an optional
 * "second floor" header that replaces the normal header once setupSecondFloor runs. A guide
 * animation can drive the inherited reboundAnimator to pull the spinner down by a fraction of the
 * screen height. When it ends or is cancelled, it posts the shared refreshRunnable through
 * mHandler to enter the refreshing state. The guideAnimating flag and autoRefresh are shared with
 * dispatchTouchEvent, which swallows touches while either says the layout is driven by code.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import app.core.AppContext;

import util.DensityUtils;

import app.player3.ResourceIds;

public class VipRefreshLayout extends SmartRefreshLayout {

    public boolean autoRefresh;
    public MgRefreshHeader refreshHeader;
    public MgRefreshFooter refreshFooter;
    public boolean secondFloorEnabled = false;
    public VipSecondFloorHeader secondFloorHeader;
    public boolean guideAnimating;
    /**
     * One shared instance, so removeCallbacks in cancelGuideAnimation finds every copy that was
     * posted.
     */
    public final Runnable refreshRunnable = this::startRefreshing;

    public VipRefreshLayout(Context context) {
        this(context, null);
    }


    public VipRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public VipRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other constructors chain here, so initLayout runs exactly once per instance.
        this.initLayout(context);
    }

    public void initLayout(Context context) {
        setEnableScrollContentWhenLoaded(true);
        setEnableRefresh(true);
        setEnableLoadMore(true);
        setReboundDuration(500);
        setEnableOverScrollBounce(true);
        setEnableOverScrollDrag(false);
        setEnableFooterFollowWhenLoadFinished(true);
        // setupDefaults installs the header before setupFooter installs the footer.
        setupDefaults();
        setupFooter();
    }


    private void startRefreshing() {
        // Does nothing after detach or while in TwoLevel; otherwise it writes mState directly and
        // then calls setStateRefreshing(true).
        if (isAttachedToWindow() && mState != RefreshState.TwoLevel) {
            mState = RefreshState.Refreshing;
            setStateRefreshing(true);
        }
    }

    public boolean isTwoLevelDragging(){
        RefreshState state = getState();
        return state != null && state.isTwoLevel && state.isDragging;
    }

    public boolean isSecondFloorEnabled() {
        return secondFloorEnabled;
    }

    public boolean isSecondFloorOpen() {
        // Asks the header whether it is in its two-level state, while isTwoLevelActive asks this
        // layout's own state.
        return secondFloorEnabled && secondFloorHeader != null && secondFloorHeader.isTwoLevelState();
    }

    public boolean isGuideAnimating() {
        return guideAnimating;
    }

    public boolean isTwoLevelActive() {
        return secondFloorEnabled && secondFloorHeader != null && getState() == RefreshState.TwoLevel;
    }

    public final void startGuideAnimation(float pullRate, float durationS) {
        // durationS is truncated to milliseconds for the delay before refresh, e.g. 1.5 gives
        // 1500.
        int frequencyMs = (int) (durationS * 1000);
        // Animates from the current spinner to pullRate times the screen height, e.g. 0.3 on a
        // 2000 px screen gives 600 px, over a fixed 600 ms; any reboundAnimator already held is
        // replaced without being cancelled.
        reboundAnimator = ValueAnimator.ofInt(mSpinner, Math.round(pullRate * DensityUtils.getScreenHeight(AppContext.getContext())));
        reboundAnimator.setDuration(600);
        reboundAnimator.setInterpolator(new DecelerateInterpolator());
        reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the spinner to the animated value, as a drag would.
                mKernel.moveSpinner((Integer) animation.getAnimatedValue(), true);
            }
        });
        reboundAnimator.addListener(new AnimatorListenerAdapter() {
            // Per-animation flag, set only by a cancel, that makes onAnimationEnd post the refresh
            // with no delay.
            boolean cancelled = false; // 是否被取消

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                guideAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing reboundAnimator lets tryStartFloorGuide start a new guide later. The refresh follows
                // after durationS seconds, for example 1500 ms for 1.5, or immediately if the
                // animation was cancelled.
                reboundAnimator = null;
                guideAnimating = false;
                // 延迟通知刷新
                if (mHandler != null) {
                    mHandler.postDelayed(refreshRunnable, cancelled ? 0 : frequencyMs);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                guideAnimating = true;
                // Sets the last touch to the horizontal centre and reports PullDownToRefresh as if
                // the user had started dragging.
                mLastTouchX = Math.round(getMeasuredWidth() / 2.0f);
                mKernel.setState(RefreshState.PullDownToRefresh);
            }
        });
        reboundAnimator.start();
    }


    /**
     * The guide needs the second floor enabled, a header, a positive duration, state None and
     * w0(A). NaN passes the duration check. Returns false while reboundAnimator is already running.
     */
    public boolean tryStartFloorGuide(float pullRate, float durationS) {
        boolean needGuide = isSecondFloorEnabled()
                && secondFloorHeader != null
                && !(durationS <= 0)
                && mState == RefreshState.None
                && isEnableRefreshOrLoadMore(mEnableRefresh);

        if (!needGuide) return false;

        try {
            if (reboundAnimator != null && reboundAnimator.isRunning()) {
                return false;
            }

            startGuideAnimation(pullRate, durationS);
            return true;

        } catch (Exception e) {
            // Any exception from building or starting the animator is printed, and no guide is
            // reported as started.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cancelling reboundAnimator makes the end listener post a refresh. removeCallbacks then drops it and any
     * delayed copy before one refresh is posted, even when no guide was running.
     */
    public void cancelGuideAnimation() {
        if (reboundAnimator != null && reboundAnimator.isRunning()) {
            reboundAnimator.cancel();
        }

        if (mHandler != null && refreshRunnable != null) {
            mHandler.removeCallbacks(refreshRunnable);
            mHandler.post(refreshRunnable);
        }

        // Cleared here as well, because the delay posted by the end listener has already been
        // replaced by an immediate post.
        guideAnimating = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Touches go to the superclass only when autoRefresh is false and no second-floor
            // guide is animating; with autoRefresh true, or with secondFloorEnabled and
            // guideAnimating both true, the event is reported unhandled.
            if (!this.autoRefresh && (!this.secondFloorEnabled || !this.guideAnimating)) {
                return super.dispatchTouchEvent(ev);
            }
            return false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }


    public View getFloorView() {
        if (secondFloorHeader != null) {
            return secondFloorHeader.transFrame;
        }
        return null;
    }

    public void finishSecondFloor() {
        if (secondFloorHeader != null) {
            secondFloorHeader.closeTwoLevelIfOpen();
        }
    }

    @Override
    public ValueAnimator animSpinner(int endDragRate, int reboundDuration, Interpolator interpolator, int duration) {
        return super.animSpinner(endDragRate, reboundDuration, interpolator, duration);
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setFloorSpinnerStyle(SpinnerStyle style) {
        if (secondFloorHeader != null) {
            secondFloorHeader.setSpinnerStyle(style);
        }
    }

    public void setSecondFloorTitleHeaderTop(int secondFloorTitleHeaderTop) {
        if (secondFloorHeader == null) return;
        secondFloorHeader.setTitleHeaderTop(secondFloorTitleHeaderTop);
    }

    /**
     * 由外部单独控制的标题
     */
    public void setSecondFloorTitle(String title) {
        if (secondFloorHeader != null) {
            secondFloorHeader.setTitle(title);
        }
    }


    public void setupFooter() {
        // The footer is created once and reused, so repeated calls only re-apply the 50.0f height
        // and the match-parent layout.
        if (refreshFooter == null) {
            refreshFooter = new MgRefreshFooter(getContext(), null);
        }
        setFooterHeight(50.0f);
        setRefreshFooter(refreshFooter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setupHeader() {
        if (refreshHeader == null) {
            refreshHeader = new MgRefreshHeader(getContext(), null);
        }
        setHeaderHeight(55.0f);
        setRefreshHeader(refreshHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @SuppressLint("Range")
    public void setupDefaults() {
        setupHeader();

        // The refresh trigger is 1.2 and the maximum header and footer drag is 1.5, both as rates
        // of the header or footer height.
        setHeaderTriggerRate(1.2f);
        setHeaderMaxDragRate(1.5f);
        setFooterMaxDragRate(1.5f);

        secondFloorEnabled = false;
    }


    public void setupSecondFloor(SecondFloorListener handle, @NonNull FloorInfo floorInfo) {

        Context context = getContext();

        // Every rate below is relative to mHeaderHeight. If it is 0, the divisions yield infinity or NaN.
        int headerHeight = this.mHeaderHeight;
        // 未测量时取屏幕高度减去51dp
        float floorVisibleHeightPx = getMeasuredHeight() > 0
                ? getMeasuredHeight()
                : DensityUtils.getScreenHeight(context) - DensityUtils.toPixelsFromDp(context, 51.0f);

        // With a visible height of 2000 px, headerHeight 150 and a max rate of 0.8, this gives
        // 1600 / 150 ≈ 10.67; a product smaller than headerHeight is clamped to 1.
        float floorMaxDragRate = Math.max(((float) floorVisibleHeightPx * floorInfo.getFloorMaxRage()) / headerHeight, 1);
        float headerDragRate = Math.max(((float) floorVisibleHeightPx * floorInfo.getFloorRage()) / headerHeight, 1);
        // For 2000 px, round(200) / 150 ≈ 1.33; this value is not clamped like the two rates
        // above.
        float open2leveProportion = Math.round(floorVisibleHeightPx * 0.1f) / (float) headerHeight;

        // The rates and floorHeight are applied only when the header is first inflated. Later
        // calls update only the handle and the header max drag rate with the new floorMaxDragRate.
        if (secondFloorHeader == null) {
            secondFloorHeader = (VipSecondFloorHeader) LayoutInflater.from(context)
                    .inflate(
                            ResourceIds.LayoutIds.vipcom_second_floor_header,
                            null
                    );
            // The floor starts disabled; enabling it is left to the header and its handle.
            secondFloorHeader.setFloorEnabled(false);
            secondFloorHeader.setMaxRate(floorMaxDragRate);
            // 二楼下拉的高度
            secondFloorHeader.setFloorRate(headerDragRate);
            // 完全打开时偏移的比例
            secondFloorHeader.setRefreshRate(open2leveProportion);
            // 完成打开二楼时抬头自动消失，或者手动隐藏二楼头部
            secondFloorHeader.setHideHeaderWithAnim(true);
            secondFloorHeader.floorHeight = (int) floorVisibleHeightPx;
        }

        // The handle, header install, 0.75 trigger rate and drag rate are applied on every call,
        // replacing the 1.2 and 1.5 set by setupDefaults.
        secondFloorHeader.setHandle(handle);
        setRefreshHeader(secondFloorHeader);
        setHeaderTriggerRate(0.75f);
        setHeaderMaxDragRate(floorMaxDragRate);
        secondFloorEnabled = true;
    }
}
