/*
 * Settles visibility from the tag row's alpha when its animation ends, so one listener can follow
 * either a fade in or a fade out.
 */
package com.cyvenor.ui.channel.selected;

import android.animation.Animator;
import android.view.View;

class ChannelLibraryHomeFragment$12 implements Animator.AnimatorListener {
    final ChannelLibraryHomeFragment fragment;

    ChannelLibraryHomeFragment$12(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!fragment.isDestroyed() && fragment.llTagLayout != null) {
            // Only an alpha of exactly 0 counts as hidden: the tag row goes GONE and the filter
            // layer VISIBLE. Any other value, e.g. 0.01, keeps the tag row VISIBLE and hides the
            // filter layer.
            float alpha = fragment.llTagLayout.getAlpha();
            fragment.llTagLayout.setVisibility(alpha == 0 ? View.GONE : View.VISIBLE);

            if (fragment.llFilterLayoutLayer != null)
                fragment.llFilterLayoutLayer.setVisibility(alpha == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
