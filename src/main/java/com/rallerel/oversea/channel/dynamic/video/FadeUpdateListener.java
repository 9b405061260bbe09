/*
 * Copies each animated float value onto the preview's cover view and its fade views, so they fade
 * together while the preview is active.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.animation.ValueAnimator;
import android.view.View;

public class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final VideoPreviewView previewView;

    public FadeUpdateListener(VideoPreviewView view) {
        previewView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Nothing changes unless the preview is active and has at least one fade view; with an
        // empty array even the cover keeps its alpha.
        if (VideoPreviewView.isViewActive(previewView) && VideoPreviewView.getFadeViews(previewView) != null && VideoPreviewView.getFadeViews(previewView).length != 0) {
            Float value = (Float) animation.getAnimatedValue();
            VideoPreviewView.getCoverView(previewView).setAlpha(value);
            for (View view1 : VideoPreviewView.getFadeViews(previewView)) {
                if (view1 != null) {
                    view1.setAlpha(value);
                }
            }
        }
    }
}
