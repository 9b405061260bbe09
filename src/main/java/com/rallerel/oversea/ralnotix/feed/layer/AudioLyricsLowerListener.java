/*
 * Writes each animated int as the FrameLayout height of one view; rootViewAnimation uses it to
 * lower the root back to screen height.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class AudioLyricsLowerListener implements ValueAnimator.AnimatorUpdateListener {

    public final AudioLyricsLayer this$0;
    public final View val$view;

    public AudioLyricsLowerListener(AudioLyricsLayer layer, View view) {
        this.this$0 = layer;
        this.val$view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate( ValueAnimator valueAnimator) {
        // Assumes an int animator and FrameLayout params, both of which rootViewAnimation checks
        // or builds before adding this listener.
        int height = (int) valueAnimator.getAnimatedValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) val$view
                .getLayoutParams();
        layoutParams.height = height;
        val$view.setLayoutParams(layoutParams);
    }
}
