/*
 * Applies each frame of LrcView's scroll animation. The frame's float value becomes the view's
 * scrollOffset, and the view is then redrawn.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.animation.ValueAnimator;

public class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public ScrollUpdateListener(LrcView lrcView) {
        this.lrcView = lrcView;
    }

    private final LrcView lrcView;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator is created with ofFloat, so its animated value is a Float.
        lrcView.setScrollOffset((Float) animation.getAnimatedValue());
        lrcView.invalidate();
    }
}
