package com.rallerel.imgo.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;

/**
 * Slide and fade animations for the player's panels and toasts, each reporting its start and end
 * to an {@link AnimationEndListener}. The end state stays (fill after).
 */
public final class AnimationUtils2 {

    /**
     * Duration of a slide whose caller gives none, in milliseconds.
     */
    public static final long DEFAULT_DURATION = 300L;

    private AnimationUtils2() {
    }

    /**
     * Work to run when an animation starts and when it ends; override the ones needed.
     */
    public abstract static class AnimationEndListener {

        public void animationStart() {
        }

        public void animationEnd() {
        }
    }

    /**
     * The callback of the player controller's panel animations.
     */
    public abstract static class ControllerStateArg extends AnimationEndListener {
    }

    /**
     * The callback of the barrage dialogs' tip animations.
     */
    public abstract static class AnimationListener extends AnimationEndListener {
    }

    /**
     * A slide by the given offsets (pixels, relative to the view's place) over {@code duration}
     * milliseconds. {@code listener} may be null.
     */
    public static TranslateAnimation translate(float fromX, float toX, float fromY, float toY, long duration,
            @Nullable AnimationEndListener listener) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        listen(animation, listener);
        return animation;
    }

    /**
     * {@link #translate(float, float, float, float, long, AnimationEndListener)} over
     * {@link #DEFAULT_DURATION}.
     */
    public static TranslateAnimation translate(float fromX, float toX, float fromY, float toY,
            @Nullable AnimationEndListener listener) {
        return translate(fromX, toX, fromY, toY, DEFAULT_DURATION, listener);
    }

    /**
     * A fade from {@code fromAlpha} to {@code toAlpha} over {@code duration} milliseconds.
     */
    public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, long duration,
            @Nullable AnimationEndListener listener) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        listen(animation, listener);
        return animation;
    }

    /**
     * A fade over {@link #DEFAULT_DURATION} that runs {@code onEnd} (may be null) when it ends.
     */
    public static AlphaAnimation alpha(float fromAlpha, float toAlpha, @Nullable final Runnable onEnd) {
        return createAlphaAnimation(fromAlpha, toAlpha, DEFAULT_DURATION, onEnd == null ? null
                : new AnimationEndListener() {
                    @Override
                    public void animationEnd() {
                        onEnd.run();
                    }
                });
    }

    private static void listen(Animation animation, @Nullable final AnimationEndListener listener) {
        if (listener == null) {
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                listener.animationStart();
            }

            @Override
            public void onAnimationEnd(Animation a) {
                listener.animationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
    }
}
