/*
 * Fades only the preview's extra fade views, setting each non-null one to the animated float alpha
 * while the preview is showing. The player view is not touched.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.animation.ValueAnimator;
import android.view.View;

public class ViewAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoPreviewView view;

    public ViewAlphaUpdateListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!VideoPreviewView.isShowing(view)) {
            return;
        }
        // A null or empty fade-view array makes the update a no-op, and null entries inside the
        // array are skipped.
        if (VideoPreviewView.getFadeViews(view) != null && VideoPreviewView.getFadeViews(view).length != 0) {
            float alpha = (float) animation.getAnimatedValue();
            for (View v : VideoPreviewView.getFadeViews(view)) {
                if (v != null) {
                    v.setAlpha(alpha);
                }
            }
        }
    }
}
