/*
 * Animates the background image's height from an int animator, and on every frame pins its width
 * to the current screen width.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.device.ScreenUtils;

class PropagandaPosterView$16 implements ValueAnimator.AnimatorUpdateListener {
    public final PropagandaPosterView view;

    public PropagandaPosterView$16(PropagandaPosterView view) {
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; for example, a
        // value of 600 gives a 600-pixel-tall image as wide as the screen.
        int height = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = PropagandaPosterView.getBackgroundImage(view).getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(view.getContext());
        layoutParams.height = height;
        // The params are set again so the view requests a new layout; changing the fields alone
        // would not resize it.
        PropagandaPosterView.getBackgroundImage(view).setLayoutParams(layoutParams);
    }
}
