/*
 * Animates the up icon's bottom margin from an int animator, moving the icon vertically within its
 * parent.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class PropagandaPosterView$6 implements ValueAnimator.AnimatorUpdateListener {
    public final PropagandaPosterView view;

    public PropagandaPosterView$6(PropagandaPosterView view) {
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = PropagandaPosterView.getUpIcon(view).getLayoutParams();
        // Only margin-capable layout params carry a bottom margin; with other params the update is
        // skipped and the icon stays put.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = (Integer) animation.getAnimatedValue();
            // Setting the params again requests a new layout so the changed margin takes effect.
            PropagandaPosterView.getUpIcon(view).setLayoutParams(layoutParams);
        }
    }
}
