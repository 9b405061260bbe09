/*
 * Shows the fragment's tag bottom view when an animation ends.
 */
package com.rallerel.oversea.inventory.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ChannelLibraryHomeFragment$ShowOnAnimationEndListener extends AnimatorListenerAdapter {
    public final ChannelLibraryHomeFragment fragment;

    public ChannelLibraryHomeFragment$ShowOnAnimationEndListener(ChannelLibraryHomeFragment channelLibraryHomeFragment) {
        this.fragment = channelLibraryHomeFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The null check covers an animation that ends after the view is gone or before it is set.
        if (ChannelLibraryHomeFragment.getTagsBottomView(this.fragment) != null) {
            ChannelLibraryHomeFragment.getTagsBottomView(this.fragment).setVisibility(View.VISIBLE);
        }
    }
}
