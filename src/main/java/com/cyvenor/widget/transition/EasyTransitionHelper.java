/*
 * Plays a shared-element style transition between two activities by hand, with the window
 * animation turned off. The launching side captures each chosen view's screen position and size
 * into a list of ViewAttrs, stores the list in the intent under EXTRA_OPTIONS, and starts the next
 * activity with zero transition resources. The started activity then calls a playEnterAnimation
 * overload. That overload reads the list back and, for each view it finds by the same id in its
 * own layout, starts the view at the captured bounds and animates it to its laid-out place. A
 * playExitAnimation overload runs the same move in reverse and finishes the activity once the
 * duration has passed.
 */
package com.cyvenor.widget.transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvenor.widget.transition.MGTransitionOptions.ViewAttrs;

import java.util.ArrayList;

import hook.ImgoContextManager;

public class EasyTransitionHelper {

    /**
     * Intent extra key shared by the starting side, which writes the list, and the play methods,
     * which read it back.
     */
    public static final String EXTRA_OPTIONS = "easy_transition_options";

    /**
     * Animation length in milliseconds, used by the overloads that take no duration.
     */
    public static final long DEFAULT_DURATION = 300L;

    public static void playEnterAnimation(Activity activity) {
        playEnterAnimation(activity, DEFAULT_DURATION, null, null);
    }

    public static void playEnterAnimation(Activity activity, Animator.AnimatorListener listener) {
        playEnterAnimation(activity, DEFAULT_DURATION, null, listener);
    }

    public static void playEnterAnimation(Activity activity, long duration, Animator.AnimatorListener listener) {
        playEnterAnimation(activity, duration, null, listener);
    }

    public static void playEnterAnimation(Activity activity, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        playEnterAnimation(activity, DEFAULT_DURATION, interpolator, listener);
    }

    /**
     * Reads the list from this activity's own intent. If the activity was not started through the
     * helpers below, the extra is absent and runEnterAnimation returns at once.
     */
    public static void playEnterAnimation(Activity activity, long duration, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        ArrayList<ViewAttrs> viewAttrs = activity.getIntent().getParcelableArrayListExtra(EXTRA_OPTIONS);
        runEnterAnimation(activity, viewAttrs, duration, interpolator, listener);
    }

    public static void playExitAnimation(final Activity activity) {
        playExitAnimation(activity, DEFAULT_DURATION, null);
    }

    public static void playExitAnimation(final Activity activity, long duration) {
        playExitAnimation(activity, duration, null);
    }

    public static void playExitAnimation(final Activity activity, TimeInterpolator interpolator) {
        playExitAnimation(activity, DEFAULT_DURATION, interpolator);
    }

    public static void playExitAnimation(final Activity activity, long duration, TimeInterpolator interpolator) {
        ArrayList<ViewAttrs> viewAttrs = activity.getIntent().getParcelableArrayListExtra(EXTRA_OPTIONS);
        runExitAnimation(activity, viewAttrs, duration, interpolator);
    }

    /**
     * Each matching view is set up in a one-shot pre-draw listener, so its size and on-screen
     * location reflect the new layout. Ids absent from this layout are skipped. The listener is
     * set on the animation of every view, so it can be called once per view.
     */
    public static void runEnterAnimation(final Activity activity, ArrayList<ViewAttrs> viewAttrsList, final long duration, final TimeInterpolator interpolator, final Animator.AnimatorListener listener) {
        if (viewAttrsList == null || viewAttrsList.size() == 0) {
            return;
        }
        for (final ViewAttrs attrs : viewAttrsList) {
            final View target = activity.findViewById(attrs.id);
            if (target == null) {
                continue;
            }
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the setup runs only on the first draw and is not reapplied
                    // when later frames are drawn.
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] location = new int[2];
                    target.getLocationOnScreen(location);
                    // With the pivot at the top-left corner, scaling keeps that corner fixed, so
                    // translation alone places the view at the captured origin.
                    target.setPivotX(0);
                    target.setPivotY(0);
                    // Scale is captured size over current size: a 100-pixel source and a 400-pixel
                    // target give 0.25. Translation is captured origin minus current origin:
                    // startX 50 and location 10 give 40.
                    target.setScaleX(attrs.width / target.getWidth());
                    target.setScaleY(attrs.height / target.getHeight());
                    target.setTranslationX(attrs.startX - location[0]);
                    target.setTranslationY(attrs.startY - location[1]);
                    target.animate().scaleX(1.0f).scaleY(1.0f).translationX(0f).translationY(0f).setDuration(duration).setInterpolator(interpolator).setListener(listener);
                    // Returning true lets this frame draw, already showing the view at its
                    // starting bounds.
                    return true;
                }
            });
        }
    }

    /**
     * Mirrors the enter setup: each view animates from its current layout toward the bounds stored
     * in the intent. It reads size and location directly because the layout is already drawn.
     */
    public static void runExitAnimation(final Activity activity, ArrayList<ViewAttrs> viewAttrsList, final long duration, final TimeInterpolator interpolator) {
        if (viewAttrsList == null || viewAttrsList.size() == 0) {
            return;
        }
        for (ViewAttrs attrs : viewAttrsList) {
            View target = activity.findViewById(attrs.id);
            if (target == null) {
                continue;
            }
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            target.setPivotX(0);
            target.setPivotY(0);
            target.animate().scaleX(attrs.width / target.getWidth()).scaleY(attrs.height / target.getHeight()).translationX(attrs.startX - location[0]).translationY(attrs.startY - location[1]).setInterpolator(interpolator).setDuration(duration);
        }
        // The finish is posted on the window's decor view and delayed by the animation duration.
        // Zero transition resources suppress the window animation.
        View target = activity.getWindow().getDecorView();
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }, duration);
    }

    /**
     * captureViewAttrs must run before getViewAttrs, which otherwise returns null or an older
     * list. The zero override keeps the system window animation from playing over the hand-made
     * one.
     */
    public static void startActivityWithTransition(Intent intent, MGTransitionOptions options) {
        options.captureViewAttrs();
        intent.putParcelableArrayListExtra(EasyTransitionHelper.EXTRA_OPTIONS, options.getViewAttrs());
        Activity activity = options.getActivity();
        ImgoContextManager.startActivity2(intent);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Same as the method above but with a request code. Unlike that method, it makes no
     * ImgoContextManager call.
     */
    public static void startActivityForResultWithTransition(Intent intent, int requestCode, MGTransitionOptions options) {
        options.captureViewAttrs();
        intent.putParcelableArrayListExtra(EasyTransitionHelper.EXTRA_OPTIONS, options.getViewAttrs());
        Activity activity = options.getActivity();
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

}
