/*
 * Hides the whole preview view with GONE when an Animator finishes.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideOnAnimatorEndListener extends AnimatorListenerAdapter {
    private final VideoPreviewView previewView;

    public HideOnAnimatorEndListener(VideoPreviewView view) {
        previewView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Unlike the cover listener, there is no active check here, so the preview is hidden in
        // every case.
        previewView.setVisibility(View.GONE);
    }
}
