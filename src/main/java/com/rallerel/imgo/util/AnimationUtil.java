package com.rallerel.imgo.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Ready-made view animations.
 */
public final class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * Work to run when an animation starts and when it ends; override the ones needed.
     */
    public abstract static class AbstractTaskRunnable {

        public void onStart() {
        }

        public void onFinish() {
        }
    }

    /**
     * A fade from {@code fromAlpha} to {@code toAlpha} over {@code durationMillis}; the end state
     * stays. {@code task} may be null.
     */
    public static Animation createAlphaAnimation(float fromAlpha, float toAlpha, long durationMillis,
            final AbstractTaskRunnable task) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(durationMillis);
        animation.setFillAfter(true);
        if (task != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                    task.onStart();
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    task.onFinish();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        return animation;
    }
}
