/*
 * Applies each animated float value as the alpha of the preview's likeImage, skipping frames while
 * the preview is inactive or likeImage is null.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.animation.ValueAnimator;

public class FrameAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final VideoPreviewView previewView;

    public FrameAlphaUpdateListener(VideoPreviewView view) {
        previewView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (VideoPreviewView.isViewActive(previewView) && previewView.likeImage != null) {
            float alpha = (Float) animation.getAnimatedValue();
            previewView.likeImage.setAlpha(alpha);
        }
    }
}
