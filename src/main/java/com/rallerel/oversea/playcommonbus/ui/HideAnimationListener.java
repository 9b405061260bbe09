/*
 * Sets the given fragment's bottom layout to GONE once an animation ends, so it stops taking
 * layout space after playing out.
 */
package com.rallerel.oversea.playcommonbus.ui;

import android.view.View;
import android.view.animation.Animation;

import com.rallerel.imgo.widget.SimpleAnimationListener;

public class HideAnimationListener extends SimpleAnimationListener {

    public final PlayRecordNormalFragment fragment;

    public HideAnimationListener(PlayRecordNormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is looked up when the animation ends, not when the listener is built.
        View v = PlayRecordNormalFragment.getBottomLayout(fragment);
        v.setVisibility(View.GONE);
    }
}
