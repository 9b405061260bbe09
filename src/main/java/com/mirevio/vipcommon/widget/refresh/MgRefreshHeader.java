/*
 * Pull-to-refresh header that drives the shared loading animation from refresh states and, when
 * enabled, fades itself out as it collapses after a refresh. onStateChanged records in
 * refreshFinished whether the layout is in a finish or cancel state. onMoving reads that flag
 * together with the pull percent to decide visibility, and hideAnimating keeps a single fade
 * running until its end callback clears it. When the wrapper has a loading helper, the animation
 * starts as soon as the user pulls down and the background animation runs too; that background
 * animation is stopped when the view leaves the window.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.SkinThemeable;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import app.util7.AnimUtils;
import app.util7.ViewGrayUtils;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.player3.ResourceIds;

/**
 * 会员刷新头部
 */
public class MgRefreshHeader extends MgRefreshInternal implements RefreshHeader, SkinThemeable {
    public boolean enableAnimationHideHeader = false;
    public boolean refreshFinished = false;

    /**
     * Each constructor calls init itself, which inflates the header layout before the base setup
     * runs.
     */
    public MgRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MgRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 是否使用隐藏header方案：刷新完收起时淡出
     *
     * @param enableAnimationHideHeader 是否启用
     */
    public void setEnableAnimationHideHeader(boolean enableAnimationHideHeader) {
        this.enableAnimationHideHeader = enableAnimationHideHeader;
    }

    @Override
    public void init(Context context) {
        inflate(context, ResourceIds.LayoutIds.vipcom_layout_refresh_header, this);
        super.init(context);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;
    }

    /**
     * 刷新状态改变了，在这里接收，并做相应的动画操作
     *
     * @param refreshLayout SmartRefreshLayout 实例
     * @param oldState      改变之前状态
     * @param newState      改变之后状态，一般根据此状态来做动画
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // RefreshFinish, PullDownCanceled and TwoLevelFinish all count as finished, so a pull
        // released before refreshing fades out the same way as a completed refresh.
        if (newState == RefreshState.RefreshFinish || newState == RefreshState.PullDownCanceled || newState == RefreshState.TwoLevelFinish) {
            refreshFinished = true;
        } else {
            refreshFinished = false;
        }
        if (newState != oldState) {
            if (newState == RefreshState.None) {
                stop();
            } else if (newState == RefreshState.Refreshing) {
                // With a loading helper the animation was already started on PullDownToRefresh, so
                // it is not started again here.
                if (!hasLoadingHelper()) start();
            } else if (newState == RefreshState.PullDownToRefresh) {
                if (headerWrapper != null && hasLoadingHelper()) {
                    headerWrapper.startLoadingBgViewAnimation();
                    start();
                }
            }
        }
    }


    @WithTryCatchRuntime
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // A failure in the base movement handling is printed and swallowed so the visibility logic
        // below still runs.
        try {
            super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!enableAnimationHideHeader) return; //是否启用方案

        // 刷新完、收起header时淡出
        if (refreshFinished) {
            if (percent == 0) {
                setVisible(false);
            } else if (percent < 0.3 && !hideAnimating && getVisibility() != INVISIBLE) {
                // Example: after a refresh, onMoving with percent 0.25 starts the 150 ms fade
                // once; later calls at 0.2 or 0.1 skip it because hideAnimating is true, and a
                // call at 0 hides the header at once.
                hideAnimating = true;
                Animation alphaAnimation = AnimUtils.fadeAnimation(1F, 0F, 150, new AnimUtils.AnimCallback() {
                    @WithTryCatchRuntime
                    @Override
                    public void animationEnd() {
                        // Ends the fade by hiding the header and clearing hideAnimating, so a
                        // later collapse can fade again.
                        setVisibleForAnimation(MgRefreshHeader.this, false);
                        setHideAnimating(MgRefreshHeader.this, false);
                    }
                });
                startAnimation(alphaAnimation);
            }
        } else {
            if (percent == 0) {
                // A running fade is left to finish instead of being cut off by an immediate hide.
                if (!hideAnimating) {
                    setVisible(false);
                }
            } else {
                setVisible(true);
            }
        }
    }

    /**
     * Calls setVisibility only when the state actually changes; hidden means INVISIBLE, so the
     * header keeps its size.
     */
    private void setVisible(boolean bVisible) {
        if (bVisible) {
            if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
        } else {
            if (getVisibility() != INVISIBLE) setVisibility(INVISIBLE);
        }
    }

    public boolean hideAnimating = false;

    public static void setVisibleForAnimation(MgRefreshHeader view, boolean bVisible) {
        view.setVisible(bVisible);
    }

    public static boolean setHideAnimating(MgRefreshHeader view, boolean bHideAnimating) {
        return view.hideAnimating = bHideAnimating;
    }

    @Override
    public void addAttributeResource(int resId, int color) {

    }

    @Override
    public void applyDayNight() {
        // do nothing
    }

    @Override
    public void applyGrayMode() {
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * True only when a wrapper exists and it has a loading helper.
     */
    public boolean hasLoadingHelper() {
        return headerWrapper != null && headerWrapper.getLoadingHelper() != null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping the background animation may throw; the finally block makes sure the base
        // detach still runs.
        try {
            if (headerWrapper != null) {
                headerWrapper.stopLoadingBgViewAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDetachedFromWindow();
        }
    }
}
