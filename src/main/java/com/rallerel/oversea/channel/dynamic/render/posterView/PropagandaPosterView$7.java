/*
 * Fades the bottom gradient and the alpha-add view together, using one float animator for both
 * alphas.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class PropagandaPosterView$7 implements ValueAnimator.AnimatorUpdateListener {
    public final PropagandaPosterView view;

    public PropagandaPosterView$7(PropagandaPosterView view) {
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // Both views get the same value, so the two overlays stay visually matched in every frame.
        float alpha = (float) animation.getAnimatedValue();
        PropagandaPosterView.getBottomGradientView(view).setAlpha(alpha);
        PropagandaPosterView.getAlphaAddView(view).setAlpha(alpha);
    }
}
