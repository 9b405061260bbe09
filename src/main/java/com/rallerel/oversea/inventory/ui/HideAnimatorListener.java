/*
 * Animator callback bound to one ChannelLibraryHomeFragment; only animation end is handled, where
 * the view from getFilterLayer is set to GONE, taking it out of layout as well as hiding it.
 */
package com.rallerel.oversea.inventory.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the fragment's filter layer once the animation has finished.
 */
public class HideAnimatorListener extends AnimatorListenerAdapter {

    public final ChannelLibraryHomeFragment fragment;

    public HideAnimatorListener(ChannelLibraryHomeFragment channelLibraryHomeFragment) {
        fragment = channelLibraryHomeFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null layer is skipped rather than dereferenced; the getter is called again for the
        // hide.
        if (ChannelLibraryHomeFragment.getFilterLayer(fragment) != null) {
            ChannelLibraryHomeFragment.getFilterLayer(fragment).setVisibility(View.GONE);
        }
    }
}
