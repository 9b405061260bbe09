/*
 * Builds Android property animations for one View. Callers set a target, pattern, optional
 * duration, distance and listener, call build (or buildAnimator) to create a fresh AnimatorSet for
 * that pattern, then call start to run it. Each build cancels a set that is still running before
 * replacing it, so settings changed after build only apply at the next build. Every pattern uses
 * an accelerate-decelerate interpolator and attaches the current listener when one is set.
 */
package com.renvivel.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Implements the raw interface, so its T becomes Object and setPattern and buildAnimator return
 * Object; callers that want typed chaining use setPattern2 and build.
 */
public class AnimatorBuilder implements AnimatorController {

    private static final int DEFAULT_DURATION = 200;
    private AnimatorSet animatorSet;
    private Animator.AnimatorListener listener;
    /**
     * Used when setPattern is never called, so a plain build gives the slide-in from distance to
     * 0.
     */
    private AnimatorPattern pattern = AnimatorPattern.TRANSLATIONX;
    private View target;
    /**
     * Horizontal offset in pixels, read only by the two translation patterns.
     */
    private int distance = 255;
    /**
     * -1 means unset: every create method then uses 200 ms, e.g. setDuration2(500) gives 500 ms
     * and no call gives 200 ms.
     */
    private int duration = -1;
    /**
     * Only stored and returned; it never affects an animation.
     */
    private int tag;

    @Override
    public Object setPattern(AnimatorPattern pattern) {
        return setPattern2(pattern);
    }

    @Override
    public Object buildAnimator() {
        return build();
    }

    public AnimatorBuilder build() {
        // Cancelling first stops two sets from driving the same view properties at once; after
        // reassignment the old set can no longer be reached to cancel it.
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
        }

        switch (pattern) {
            case TRANSLATIONX:
                animatorSet = createTranslationInAnimator();
                break;
            case TRANSLATIONXOUT:
                animatorSet = createTranslationOutAnimator();
                break;
            case SCALE:
                animatorSet = createScaleAnimator();
                break;
            case ALPHE:
                animatorSet = createAlphaOutAnimator();
                break;
            case SCALEMIDDLE:
                animatorSet = createScaleMiddleAnimator();
                break;

            case SCALERIGHTBOTTOM:
                animatorSet = createScaleRightBottomAnimator();
                break;

            case SCALERIGHTBOTTOMINVER:
                animatorSet = createScaleRightBottomInverseAnimator();
                break;

        }
        return this;
    }

    /**
     * Fades in while stretching horizontally from zero width; both animators run for the same
     * duration.
     */
    private AnimatorSet createScaleAnimator() {
        AnimatorSet localAnimatorSet = new AnimatorSet();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0F).setDuration(duration == -1 ? 200 : duration);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.0f, 1.0F).setDuration(duration == -1 ? 200 : duration);
        // A pivot at x 0 anchors the growth to the left edge; the pivot stays set on the view
        // afterwards, and patterns that set no pivot inherit it.
        target.setPivotX(0);

        if (listener != null)
            localAnimatorSet.addListener(listener);

        localAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // play(...).with(...) starts both animators together rather than one after the other.
        localAnimatorSet.play(scaleX).with(alpha);

        return localAnimatorSet;
    }

    /**
     * Its single animator changes only alpha, from 1 to 0, leaving scale untouched.
     */
    private AnimatorSet createAlphaOutAnimator() {
        AnimatorSet localAnimatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0F).setDuration(duration == -1 ? 200 : duration);

        if (listener != null)
            localAnimatorSet.addListener(listener);

        localAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        localAnimatorSet.play(scaleX);

        return localAnimatorSet;
    }



    /**
     * Grows both axes from 0 to 1 while fading in, around whatever pivot the view has at that
     * moment.
     */
    private AnimatorSet createScaleMiddleAnimator() {

        AnimatorSet localAnimatorSet = new AnimatorSet();
        ObjectAnimator localAlpha = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0F).setDuration(duration == -1 ? 200 : duration);

        ObjectAnimator localScaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.0F, 1.0F).setDuration(duration == -1 ? 200 : duration);
        ObjectAnimator localScaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.0F, 1.0F).setDuration(duration == -1 ? 200 : duration);

        if (listener != null)
            localAnimatorSet.addListener(listener);

        localAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        localAnimatorSet.play(localScaleX).with(localScaleY).with(localAlpha);

        return localAnimatorSet;
    }

    private AnimatorSet createScaleRightBottomAnimator() {

        AnimatorSet localAnimatorSet = new AnimatorSet();
        ObjectAnimator localAlpha = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0F).setDuration(duration == -1 ? 200 : duration);

        ObjectAnimator localScaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.0F, 1.0F).setDuration(duration == -1 ? 200 : duration);
        ObjectAnimator localScaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.0F, 1.0F).setDuration(duration == -1 ? 200 : duration);
        // Measured size is 0 before the view is measured, which puts the pivot at the top-left;
        // e.g. a 300x120 view gets pivot (300, 120).
        target.setPivotX((float) target.getMeasuredWidth());
        target.setPivotY((float) target.getMeasuredHeight());
        if (listener != null)
            localAnimatorSet.addListener(listener);

        localAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        localAnimatorSet.play(localScaleX).with(localScaleY).with(localAlpha);

        return localAnimatorSet;
    }


    /**
     * Shrinks both axes and fades from 1 to 0, setting no pivot itself, so the corner it collapses
     * toward is whatever pivot an earlier build left.
     */
    private AnimatorSet createScaleRightBottomInverseAnimator() {
        AnimatorSet localAnimatorSet = new AnimatorSet();

        ObjectAnimator localAlpha = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0F).setDuration(duration == -1 ? 200 : duration);

        ObjectAnimator localScaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0F, 0.0F).setDuration(duration == -1 ? 200 : duration);
        ObjectAnimator localScaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0F, 0.0F).setDuration(duration == -1 ? 200 : duration);

        if (listener != null)
            localAnimatorSet.addListener(listener);

        localAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        localAnimatorSet.play(localScaleX).with(localScaleY).with(localAlpha);

        return localAnimatorSet;
    }

    private AnimatorSet createTranslationInAnimator() {
        AnimatorSet localAnimatorSet = new AnimatorSet();
        // ObjectAnimator capitalises the name's first letter to find the setter, so "TranslationX"
        // resolves to setTranslationX; e.g. distance 255 starts the view 255 px right of its
        // laid-out spot and ends at 0.
        ObjectAnimator localTranslationX = ObjectAnimator.ofFloat(target, "TranslationX", distance, 0).setDuration(duration == -1 ? 200 : duration);

        if (listener != null)
            localAnimatorSet.addListener(listener);

        localAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        localAnimatorSet.play(localTranslationX);
        return localAnimatorSet;

    }


    private AnimatorSet createTranslationOutAnimator() {
        AnimatorSet localAnimatorSet = new AnimatorSet();
        // Runs 0 to distance, so the view is left offset by distance when the animation ends.
        ObjectAnimator localTranslationX = ObjectAnimator.ofFloat(target, "TranslationX", 0, distance).setDuration(duration == -1 ? 200 : duration);

        if (listener != null)
            localAnimatorSet.addListener(listener);

        localAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        localAnimatorSet.play(localTranslationX);
        return localAnimatorSet;
    }

    /**
     * Only stores the pattern; build must run again for it to take effect.
     */
    public AnimatorBuilder setPattern2(AnimatorPattern pattern) {
        this.pattern = pattern;
        return this;
    }

    @Override
    public AnimatorBuilder setTarget(View target) {
        this.target = target;
        return this;
    }

    @Override
    public void start() {
        // Does nothing until build has run at least once.
        if (animatorSet != null) {
            animatorSet.start();
        }
    }


    public AnimatorBuilder setDuration2(int duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void clearListener() {
        // A set that is already built keeps the listener it was given until the next build.
        listener = null;
    }


    public int getDistance() {
        return distance;
    }

    public AnimatorBuilder setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getTag() {
        return tag;
    }

    public AnimatorBuilder setTag(int tag) {
        this.tag = tag;
        return this;
    }

    public AnimatorBuilder setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }
}
