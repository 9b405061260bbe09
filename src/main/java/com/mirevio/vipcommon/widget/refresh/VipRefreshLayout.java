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
     * A single Runnable instance is kept so removeCallbacks can find it after postDelayed or post.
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
        this.initLayout(context);
    }

    public void initLayout(Context context) {
        k(true);
        Y(true);
        U(true);
        y(500);
        Q(true);
        s(false);
        V(true);
        setupDefaults();
        setupFooter();
    }


    /**
     * The refresh starts only while attached and not in TwoLevel. The state is set to Refreshing
     * before g(true) is called.
     */
    private void startRefreshing() {
        if (isAttachedToWindow() && aa != RefreshState.TwoLevel) {
            aa = RefreshState.Refreshing;
            g(true);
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
        return secondFloorEnabled && secondFloorHeader != null && secondFloorHeader.isTwoLevelState();
    }

    public boolean isGuideAnimating() {
        return guideAnimating;
    }

    public boolean isTwoLevelActive() {
        return secondFloorEnabled && secondFloorHeader != null && getState() == RefreshState.TwoLevel;
    }

    /**
     * Animates from b to pullRate times the screen height over 600 ms. With pullRate 0.2 on a 2000
     * px screen, the target is 400.
     */
    public final void startGuideAnimation(float pullRate, float durationS) {
        int frequencyMs = (int) (durationS * 1000);
        ec = ValueAnimator.ofInt(b, Math.round(pullRate * DensityUtils.getScreenHeight(AppContext.getContext())));
        ec.setDuration(600);
        ec.setInterpolator(new DecelerateInterpolator());
        ec.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                h6.i((Integer) animation.getAnimatedValue(), true);
            }
        });
        ec.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel as well. This flag lets the end
            // handler tell the two cases apart.
            boolean cancelled = false; // 是否被取消

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                guideAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing ec lets tryStartFloorGuide start a new guide later. The refresh follows
                // after durationS seconds, for example 1500 ms for 1.5, or immediately if the
                // animation was cancelled.
                ec = null;
                guideAnimating = false;
                // 延迟通知刷新
                if (h5 != null) {
                    h5.postDelayed(refreshRunnable, cancelled ? 0 : frequencyMs);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                guideAnimating = true;
                j = Math.round(getMeasuredWidth() / 2.0f);
                h6.e(RefreshState.PullDownToRefresh);
            }
        });
        ec.start();
    }


    /**
     * The guide needs the second floor enabled, a header, a positive duration, state None and
     * w0(A). NaN passes the duration check. Returns false while ec is already running.
     */
    public boolean tryStartFloorGuide(float pullRate, float durationS) {
        boolean needGuide = isSecondFloorEnabled()
                && secondFloorHeader != null
                && !(durationS <= 0)
                && aa == RefreshState.None
                && w0(A);

        if (!needGuide) return false;

        try {
            if (ec != null && ec.isRunning()) {
                return false;
            }

            startGuideAnimation(pullRate, durationS);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cancelling ec makes the end listener post a refresh. removeCallbacks then drops it and any
     * delayed copy before one refresh is posted, even when no guide was running.
     */
    public void cancelGuideAnimation() {
        if (ec != null && ec.isRunning()) {
            ec.cancel();
        }

        if (h5 != null && refreshRunnable != null) {
            h5.removeCallbacks(refreshRunnable);
            h5.post(refreshRunnable);
        }

        guideAnimating = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Touches are swallowed while autoRefresh is set, or while a guide animates with the
            // second floor enabled. IllegalArgumentException from dispatch is swallowed and also
            // reported as unhandled.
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
    public ValueAnimator h0(int endDragRate, int reboundDuration, Interpolator interpolator, int duration) {
        return super.h0(endDragRate, reboundDuration, interpolator, duration);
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
        if (refreshFooter == null) {
            refreshFooter = new MgRefreshFooter(getContext(), null);
        }
        j(50.0f);
        G(refreshFooter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setupHeader() {
        if (refreshHeader == null) {
            refreshHeader = new MgRefreshHeader(getContext(), null);
        }
        T(55.0f);
        w(refreshHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @SuppressLint("Range")
    public void setupDefaults() {
        setupHeader();

        c0(1.2f);
        C(1.5f);
        X(1.5f);

        secondFloorEnabled = false;
    }


    public void setupSecondFloor(SecondFloorListener handle, @NonNull FloorInfo floorInfo) {

        Context context = getContext();

        // Every rate below is relative to K1. If K1 is 0, the divisions yield infinity or NaN.
        int headerHeight = this.K1;
        // 未测量时取屏幕高度减去51dp
        float floorVisibleHeightPx = getMeasuredHeight() > 0
                ? getMeasuredHeight()
                : DensityUtils.getScreenHeight(context) - DensityUtils.toPixelsFromDp(context, 51.0f);

        float floorMaxDragRate = Math.max(((float) floorVisibleHeightPx * floorInfo.getFloorMaxRage()) / headerHeight, 1);
        float headerDragRate = Math.max(((float) floorVisibleHeightPx * floorInfo.getFloorRage()) / headerHeight, 1);
        float open2leveProportion = Math.round(floorVisibleHeightPx * 0.1f) / (float) headerHeight;

        // The rates and floorHeight are applied only when the header is first inflated. Later
        // calls update only the handle and C with the new floorMaxDragRate.
        if (secondFloorHeader == null) {
            secondFloorHeader = (VipSecondFloorHeader) LayoutInflater.from(context)
                    .inflate(
                            ResourceIds.LayoutIds.vipcom_second_floor_header,
                            null
                    );
            secondFloorHeader.m0(false);
            secondFloorHeader.s0(floorMaxDragRate);
            // 二楼下拉的高度
            secondFloorHeader.r0(headerDragRate);
            // 完全打开时偏移的比例
            secondFloorHeader.B0(open2leveProportion);
            // 完成打开二楼时抬头自动消失，或者手动隐藏二楼头部
            secondFloorHeader.setHideHeaderWithAnim(true);
            secondFloorHeader.floorHeight = (int) floorVisibleHeightPx;
        }

        secondFloorHeader.setHandle(handle);
        S(secondFloorHeader);
        // These values replace the ones setupDefaults set while the second floor is off.
        c0(0.75f);
        C(floorMaxDragRate);
        secondFloorEnabled = true;
    }
}
