/*
 * Swaps the tag row for the filter layer once its animation ends: llTagLayout becomes GONE and
 * llFilterLayoutLayer becomes VISIBLE.
 */
package com.cyvenor.ui.channel.selected;

import android.animation.Animator;
import android.view.View;

class ChannelLibraryHomeFragment$11 implements Animator.AnimatorListener {
    final ChannelLibraryHomeFragment fragment;

    ChannelLibraryHomeFragment$11(ChannelLibraryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Nothing changes if the fragment is destroyed or the tag row is null. The filter layer is
        // updated only when it exists.
        if (!fragment.isDestroyed()&&fragment.llTagLayout!=null) {
            fragment.llTagLayout.setVisibility(View.GONE);
            if(fragment.llFilterLayoutLayer!=null)fragment.llFilterLayoutLayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
