/*
 * Fades the preview's player view and its fade views together, using each animated float value as
 * their shared alpha while the preview is showing.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.animation.ValueAnimator;
import android.view.View;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoPreviewView view;

    public AlphaUpdateListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Updates stop once the preview is hidden, so the animator cannot change alpha after
        // dismissal.
        if (!VideoPreviewView.isShowing(view)) {
            return;
        }
        // With no fade views, the player view is left unchanged as well.
        if (VideoPreviewView.getFadeViews(view) == null || VideoPreviewView.getFadeViews(view).length == 0) {
            return;
        }
        float alpha = (float) animation.getAnimatedValue();
        VideoPreviewView.getPlayerView(view).setAlpha(alpha);
        for (View v : VideoPreviewView.getFadeViews(view)) {
            if (v != null) {
                v.setAlpha(alpha);
            }
        }
    }
}
