/*
 * Sets the preview's cover view to GONE when a view Animation ends, so the cover no longer draws
 * or takes layout space.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.view.View;
import android.view.animation.Animation;

import core.base.common.ui.anim.SimpleAnimationListener;

public class HideOnAnimationEndListener extends SimpleAnimationListener {
    private final VideoPreviewView previewView;

    public HideOnAnimationEndListener(VideoPreviewView view) {
        previewView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // If the preview is no longer active when the animation ends, the cover keeps whatever
        // visibility it had.
        if (VideoPreviewView.isViewActive(previewView)) {
            VideoPreviewView.getCoverView(previewView).setVisibility(View.GONE);
        }
    }
}
