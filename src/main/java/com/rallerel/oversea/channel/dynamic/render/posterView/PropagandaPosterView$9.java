/*
 * Fades the play layout and the title text together by giving both the same alpha from one float
 * animator.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class PropagandaPosterView$9 implements ValueAnimator.AnimatorUpdateListener {
    public final PropagandaPosterView view;

    public PropagandaPosterView$9(PropagandaPosterView view) {
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The up icon is not touched here, so its alpha is left to other animators.
        float alpha = (float) animation.getAnimatedValue();
        PropagandaPosterView.getPlayLayout(view).setAlpha(alpha);
        PropagandaPosterView.getTitleText(view).setAlpha(alpha);
    }
}
