/*
 * Draws the swipe guide. It holds a rate, the current pixel offset, and delegates drawing to a
 * DefaultSlideView, passing that rate on every draw. updateRate either sets the rate and redraws
 * at once, or animates from the current rate over 200 ms through RateUpdateListener, fading the
 * view out when the guide is enabled. Hiding or detaching the view cancels running animations and
 * returns the rate to zero.
 */
package com.rallerel.oversea.channel.selected.view.slide;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.AnimUtils;

/**
 * 侧滑引导View
 *
 */
@SuppressLint("ViewConstructor")
public class SlideBackView extends SkinnableView {
    /**
     * A single interpolator instance is shared by every rate animation.
     */
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private AlphaAnimation fadeAnimation;
    private float currentRate = 0.f;
    private ValueAnimator rateAnimator;
    /**
     * 动画绘制控件
     */
    private DefaultSlideView slideView;

    public SlideBackView(Context context, @NonNull DefaultSlideView slideView) {
        super(context);
        this.slideView = slideView;
        // Sizes itself from the slide view's offset and width values, passed as the FrameLayout
        // width and height.
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                slideView.getOffset(), slideView.getWidth());
        setLayoutParams(lp);
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        // Any non-visible state resets the rate immediately, without animation, so the guide
        // reappears at zero.
        if (v != View.VISIBLE) {
            updateRate(0, false);
        }
    }

    public DefaultSlideView getSlideView() {
        return slideView;
    }

    void setCurrentRate(float rate) {
        currentRate = rate;
    }

    /**
     * 检查侧滑动画引导视图是否生效
     */
    public boolean isSlideEnabled() {
        return slideView != null && slideView.isReversed();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slideView != null) {
            slideView.onDraw(canvas, currentRate);
        }
    }

    /**
     * 直接刷新比例
     * 带动画和退出动画
     * @param rate 偏移
     */
    @WithTryCatchRuntime
    public void updateRate(float rate, boolean withAnim) {
        // Clamps to the view's current width; before layout that width is 0, so every rate becomes
        // 0.
        if (rate > getWidth()) {
            rate = getWidth();
        }
        // An unchanged rate returns before cancelling, leaving any running animation to continue.
        if (currentRate == rate) return;
        cancelAnimations();
        if (!withAnim) {
            currentRate = rate;
            invalidate();//触发刷新绘制状态
            return;
        }
        // Starts from currentRate, which a cancelled animation left at its last frame value.
        rateAnimator = ValueAnimator.ofFloat(currentRate, rate);
        rateAnimator.setDuration(200L);
        rateAnimator.addUpdateListener(new RateUpdateListener(this));
        rateAnimator.setInterpolator(decelerateInterpolator);
        if (isSlideEnabled()) {
            fadeAnimation = AnimUtils.fadeAnimation(1.f, 0.f, 150L, null);
            startAnimation(fadeAnimation);
        }
        rateAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels first so that a pending animation frame cannot set the rate again after it has
        // been cleared.
        cancelAnimations();
        if (currentRate != 0) {
            currentRate = 0;
            invalidate();
        }
        super.onDetachedFromWindow();
    }

    private void cancelAnimations() {
        if (rateAnimator != null && rateAnimator.isRunning()) {
            rateAnimator.cancel();
        }
        if (fadeAnimation != null && fadeAnimation.hasStarted()) {
            fadeAnimation.cancel();
        }
    }

}
