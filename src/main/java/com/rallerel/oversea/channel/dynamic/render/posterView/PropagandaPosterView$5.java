/*
 * Fades the background image, the top gradient and the up icon together by giving all three the
 * same alpha from one float animator.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class PropagandaPosterView$5 implements ValueAnimator.AnimatorUpdateListener {
    public final PropagandaPosterView view;

    public PropagandaPosterView$5(PropagandaPosterView view) {
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float alpha = (float) animation.getAnimatedValue();
        PropagandaPosterView.getBackgroundImage(view).setAlpha(alpha);
        PropagandaPosterView.getTopGradientView(view).setAlpha(alpha);
        PropagandaPosterView.getUpIcon(view).setAlpha(alpha);
    }
}
