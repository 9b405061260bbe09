/*
 * An animation end listener that, once the animation it is attached to finishes and the base
 * handler has run, asks the fragment to show its delete layout with an animation, passing null as
 * the final argument.
 */
package com.rallerel.oversea.offline.ui;

import android.view.animation.Animation;

import app.dialog.AnimationEndListener;

public class DownloadCachingFragment$ShowDeleteLayoutListener extends AnimationEndListener {
    public final DownloadCachingFragment fragment;

    public DownloadCachingFragment$ShowDeleteLayoutListener(DownloadCachingFragment paramDownloadCachingFragment) {
        this.fragment = paramDownloadCachingFragment;
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation) {
        super.onAnimationEnd(paramAnimation);
        DownloadCachingFragment.invokeShowViewWithAnimation(this.fragment,
                DownloadCachingFragment.getDeleteLayout(this.fragment), null);
    }
}
