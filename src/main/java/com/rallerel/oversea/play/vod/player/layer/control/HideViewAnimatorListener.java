/*
 * Animator listener that makes the layer's toast view INVISIBLE when the animation ends. The view
 * stays attached and keeps its space in the layout.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewAnimatorListener extends AnimatorListenerAdapter {

    public final ControlLayer layer;

    public HideViewAnimatorListener(ControlLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ControlLayer.getToastView(layer).setVisibility(View.INVISIBLE);
    }
}
