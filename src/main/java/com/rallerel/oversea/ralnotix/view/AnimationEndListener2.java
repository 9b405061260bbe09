/*
 * Passes the end of the slide-back rate animator on to the view's BackAnimationEndListener, along
 * with the finishPage flag fixed when the animator was built; start, cancel and repeat events are
 * ignored.
 */
package com.rallerel.oversea.ralnotix.view;

import android.animation.Animator;

public class AnimationEndListener2 implements Animator.AnimatorListener {
    public final CornuSlideBackView view;
    public final boolean finishPage;

    public AnimationEndListener2(CornuSlideBackView view, boolean finishPage) {
        this.view = view;
        this.finishPage = finishPage;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is read when the animation ends, not when this object is built, and it may
        // be null.
        if (CornuSlideBackView.getBackAnimationEndListener(view) != null) {
            CornuSlideBackView.getBackAnimationEndListener(view).onBackAnimationEnd(finishPage);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
