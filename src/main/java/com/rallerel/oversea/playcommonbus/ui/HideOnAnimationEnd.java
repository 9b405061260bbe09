/*
 * Animation listener that sets the fragment's bottom panel to GONE when its slide-out ends, so the
 * panel stays visible while animating away.
 */
package com.rallerel.oversea.playcommonbus.ui;

import android.view.View;
import android.view.animation.Animation;

import com.rallerel.imgo.widget.AnimationEndListener2;

public class HideOnAnimationEnd extends AnimationEndListener2 {
    private final PlayRecordNormalFragment fragment;

    public HideOnAnimationEnd(final PlayRecordNormalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.bottomLayout.setVisibility(View.GONE);
    }
}
