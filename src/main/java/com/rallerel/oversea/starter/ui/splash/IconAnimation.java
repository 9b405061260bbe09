/*
 * Plays a 300 ms accelerating animation that slides and shrinks an icon while a label fades in,
 * slides and widens beside it. The constructor reads the label's width to fix both travel
 * distances and builds the animator. start posts it to run on the icon's message queue, applyFrame
 * maps each animated value onto both views, and the optional end listener fires once the animator
 * ends.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class IconAnimation {

    public static final float SCALE_END = 0.8309859F;

    public final View iconView;
    public final View labelView;
    public final int labelTravel;
    public final int iconTravel;
    public final Animator animator;
    public OnAnimationEndListener endListener;

    public IconAnimation(View iconView, View labelView) {
        this.iconView = iconView;
        this.labelView = labelView;
        // labelView must already be laid out, because widths read as 0 before layout; then
        // labelTravel is 0 and iconTravel is only the -36dp offset.
        labelTravel = labelView.getWidth() / 4;
        // Example: width 400 px at density 2 gives labelTravel 100 and iconTravel 100 - 200 - 72 =
        // -172, so the icon moves left as the label moves right.
        iconTravel = labelTravel - labelView.getWidth() / 2 + dpToPx(-36);
        animator = createAnimator();
    }

    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    @WithTryCatchRuntime
    public void start() {
        iconView.post(animator::start);
    }

    public final void applyFrame(ValueAnimator valueAnimator) {
        // The value has already passed through the AccelerateInterpolator, so it grows slowly at
        // first while still running from 0 to 1.
        float fraction = (float) valueAnimator.getAnimatedValue();
        iconView.setTranslationX(iconTravel * fraction);
        // 图标缩放从 1 线性过渡到 SCALE_END
        float scale = 1 - fraction + SCALE_END * fraction;
        iconView.setScaleX(scale);
        iconView.setScaleY(scale);
        // The label stays transparent for the first half, then jumps to alpha 0.5 and rises with
        // the value to 1.
        labelView.setAlpha(fraction < 0.5f ? 0 : fraction);
        labelView.setTranslationX(labelTravel * fraction);
        labelView.setScaleX(fraction);
    }

    public final Animator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(this::applyFrame);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator v) {
                // endListener is read only when the animation ends, so it can be set after start.
                if (endListener != null) {
                    endListener.onAnimationEnd();
                }
            }
        });
        return animator;
    }

    public IconAnimation setEndListener(OnAnimationEndListener endListener) {
        this.endListener = endListener;
        return this;
    }

    @FunctionalInterface
    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
