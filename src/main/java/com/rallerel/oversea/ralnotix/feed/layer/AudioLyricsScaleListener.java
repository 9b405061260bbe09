/*
 * Turns each animated int into a ConstraintLayout percent height by dividing it by multiple, then
 * reapplies the same layout params object so the view lays out again.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class AudioLyricsScaleListener implements ValueAnimator.AnimatorUpdateListener {

    public final AudioLyricsLayer this$0;
    public final int val$multiple;
    public final ConstraintLayout.LayoutParams val$layoutParams;
    public final View val$view;

    public AudioLyricsScaleListener(AudioLyricsLayer layer, int multiple, ConstraintLayout.LayoutParams layoutParams,
            View view) {
        this.this$0 = layer;
        this.val$multiple = multiple;
        this.val$layoutParams = layoutParams;
        this.val$view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate( ValueAnimator valueAnimator) {
        // The float multiply avoids integer division: value 23 with multiple 100 gives 0.23 rather
        // than 0.
        float height = ((int) valueAnimator.getAnimatedValue() * 1.0f) / val$multiple;
        ConstraintLayout.LayoutParams layoutParams = val$layoutParams;
        layoutParams.matchConstraintPercentHeight = height;
        val$view.setLayoutParams(layoutParams);
    }
}
