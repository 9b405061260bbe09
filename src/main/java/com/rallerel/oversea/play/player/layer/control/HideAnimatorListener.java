/*
 * Animator listener that sets the layer's fade view to INVISIBLE when the animation ends, so the
 * view keeps its layout space but is no longer drawn.
 */
package com.rallerel.oversea.play.player.layer.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideAnimatorListener extends AnimatorListenerAdapter {

    public final ControlLayer layer;

    public HideAnimatorListener(ControlLayer controlLayer) {
        this.layer = controlLayer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ControlLayer.getFadeView(layer).setVisibility(View.INVISIBLE);
    }
}
