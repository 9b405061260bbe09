/*
 * Listener for the VIP float's hide animation that clears vipFloatShowing once the animation ends,
 * after the adapter's own end handling.
 */
package com.cyvenor.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MainFragment$18 extends AnimatorListenerAdapter {
    final MainFragment fragment;

    MainFragment$18(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.fragment.vipFloatShowing = false;
    }
}
