/*
 * Runs when the poster's hide animation ends: it resumes the banner's auto-scroll, tells any
 * listener the poster is hidden, then removes the view and shows the channel tab again.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class PropagandaPosterView$17 extends AnimatorListenerAdapter {
    public final PropagandaPosterView view;

    public PropagandaPosterView$17(PropagandaPosterView view) {
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Both the banner controller and the listener may be null; each step is skipped when its
        // target is absent.
        if (PropagandaPosterView.getBannerController(view) != null) {
            PropagandaPosterView.getBannerController(view).startAutoScroll();
        }
        if (PropagandaPosterView.getAnimationListener(view) != null) {
            PropagandaPosterView.getAnimationListener(view).onHide();
        }
        view.setGone();
        view.forceShowChannelTab();
    }
}
