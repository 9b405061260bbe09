/*
 * Hides the fragment's banner with GONE once its fade-out ends; at alpha 0 the banner would
 * otherwise still take space and receive clicks.
 */
package com.rallerel.oversea.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class QiYuHideAnimatorListener extends AnimatorListenerAdapter {
    public final MainFragment fragment;

    public QiYuHideAnimatorListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.qiYuLayout.setVisibility(View.GONE);
    }
}
