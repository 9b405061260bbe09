/*
 * An animation end listener that shows the fragment's pause-all layout with an animation once its
 * own animation ends, after the base handler runs.
 */
package com.rallerel.oversea.offline.ui;

import android.view.animation.Animation;

import app.dialog.AnimationEndListener;

public class DownloadCachingFragment$ShowPauseAllListener extends AnimationEndListener {
    public final DownloadCachingFragment fragment;

    public DownloadCachingFragment$ShowPauseAllListener(DownloadCachingFragment paramDownloadCachingFragment) {
        this.fragment = paramDownloadCachingFragment;
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation) {
        super.onAnimationEnd(paramAnimation);
        DownloadCachingFragment.invokeShowViewWithAnimation(this.fragment,
                DownloadCachingFragment.getPauseAllLayout(this.fragment), null);
        // The pause-all button is refreshed only after the show call, so it is updated each time
        // the layout comes back.
        DownloadCachingFragment.invokeUpdatePauseAllButton(this.fragment);
    }
}
