/*
 * Animates a side bar sliding in or out over content that scales around its right edge while an
 * overlay fades. Each method feeds the same start and end pixel values to the menu's right margin
 * and, divided by the screen width, to the content's scale, so margin and scale stay in step.
 * Opening runs three separate animators at once: linear movement, decelerating scale and
 * accelerating fade-in. Closing uses one accelerating animator for both movement and scale, plus
 * an accelerating fade-out.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class RalnotixAnimationUtils {
    /**
     * @param start       起始位置
     * @param end         结束位置
     * @param duration    动画时长(ms)
     * @param menuView    侧边栏view
     * @param contentView 背景内容
     * @param alphaView   遮罩背景
     */
    @WithTryCatchRuntime
    public static void openSideBar(final int start, final int end, final int duration, final View menuView, final View contentView, final View alphaView) throws Throwable {
        // Both views need ConstraintLayout params, because the margin is written through that
        // type; otherwise nothing animates.
        if (menuView == null || !(menuView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) || contentView == null || !(contentView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        // This is the divisor that turns margin pixels into a scale factor.
        final int screenWidth = CouponScrollUtils.getScreenWidth(true);

        //平移
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) menuView.getLayoutParams();
        ValueAnimator animatorMove = ValueAnimator.ofInt(start, end);
        animatorMove.setDuration(duration);
        animatorMove.setInterpolator(new LinearInterpolator());
        // Reuses the menu's own params object, which the listener mutates in place.
        animatorMove.addUpdateListener(new OpenMarginListener(layoutParams, menuView));

        //缩放
        contentView.setPivotX(contentView.getWidth());
        contentView.setPivotY((contentView.getHeight() * 1.0f) / 2);
        ValueAnimator animatorScale = ValueAnimator.ofInt(start, end);
        // Scaling ends 100 ms before the movement; duration must be at least 100, since
        // ValueAnimator rejects a negative duration.
        animatorScale.setDuration(duration - 100);
        animatorScale.setInterpolator(new DecelerateInterpolator(1));
        animatorScale.addUpdateListener(new OpenScaleListener(screenWidth, contentView));

        //alpha
        ValueAnimator animatorAlpha = ValueAnimator.ofFloat(0, 1);
        animatorAlpha.setDuration(duration);
        animatorAlpha.setInterpolator(new AccelerateInterpolator(1));
        animatorAlpha.addUpdateListener(new OpenAlphaListener(alphaView));

        // The animators are started one after another with no shared set, so they run side by
        // side.
        animatorMove.start();
        animatorScale.start();
        animatorAlpha.start();
    }

    @WithTryCatchRuntime
    public static void closeSideBar(final int start, final int end, final int duration, View menuView, final View contentView, View alphaView) throws Throwable {
        // Same preconditions as opening.
        if (menuView == null || !(menuView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) || contentView == null || !(contentView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        //缩放
        contentView.setPivotX(contentView.getWidth());
        contentView.setPivotY((contentView.getHeight() * 1.0f) / 2);

        //平移
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) menuView.getLayoutParams();
        final int screenWidth = CouponScrollUtils.getScreenWidth(true);

        //平移，缩放
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator(1));
        animator.addUpdateListener(new CloseMarginScaleListener(layoutParams, menuView, screenWidth, contentView));

        //alpha
        ValueAnimator animatorAlpha = ValueAnimator.ofFloat(1, 0);
        animatorAlpha.setDuration(duration);
        animatorAlpha.setInterpolator(new AccelerateInterpolator(1));
        animatorAlpha.addUpdateListener(new CloseAlphaListener(alphaView));

        animator.start();
        animatorAlpha.start();
    }
}
