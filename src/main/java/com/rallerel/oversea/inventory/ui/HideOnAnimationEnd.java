/*
 * Animator listener that hides a fragment's filter layer once an animation finishes.
 */
package com.rallerel.oversea.inventory.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideOnAnimationEnd extends AnimatorListenerAdapter {

    public final ChannelLibraryHomeFragment fragment;

    public HideOnAnimationEnd(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skips hiding when the fragment has no filter layer at that moment; GONE also drops the
        // layer from layout, not just from sight.
        if (ChannelLibraryHomeFragment.getFilterLayer(fragment) != null) {
            ChannelLibraryHomeFragment.getFilterLayer(fragment).setVisibility(View.GONE);
        }
    }
}
