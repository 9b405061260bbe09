/*
 * Sets a view's background color either at once or through a short color animation, remembering
 * the last animated target in a view tag so the next animation can start from it. Both methods do
 * nothing for a null view.
 */
package com.cyvenor.ui.channel.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import com.rallerel.imgo.activity.R;

public class ColorAnimationUtils {

    /**
     * Animation length in milliseconds; 50 ms makes the fade very brief.
     */
    private static final int animationDuration = 50;

    /**
     * Does not update the color tag, so a later animateBackgroundColor still starts from the last
     * color it animated to, not this one.
     */
    public static void setBackgroundColor(final View view,final int color) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(color);
    }

    /**
     * 背景色渐变
     */
    public static void animateBackgroundColor(final View view, final int color) {
        if (view == null) {
            return;
        }

        // The tag holds the target of the previous call; with no tag yet, or a non-Integer one,
        // there is nothing to fade from, so the color is set directly.
        Object object = view.getTag(R.id.color_animation_utils);
        if (null == object || !(object instanceof Integer)) {
            view.setBackgroundColor(color);
        } else {
            ValueAnimator colorAnimator = ValueAnimator.ofInt((Integer) object, color);
            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentColor = (Integer) animation.getAnimatedValue();
                    view.setBackgroundColor(currentColor);
                }
            });
            colorAnimator.setDuration(animationDuration);
            // Without ArgbEvaluator, ofInt would interpolate the packed int as one number and
            // produce wrong colors between the two ends; this interpolates each channel
            // separately.
            colorAnimator.setEvaluator(new ArgbEvaluator());
            colorAnimator.start();
        }
        // Stored at once, not when the animation ends, so a call made during a running fade starts
        // from this target rather than the color on screen.
        view.setTag(R.id.color_animation_utils,color);
    }
}
