/*
 * When the width animation of the just-look text view ends, the view's layout width is fixed at 12
 * dp, converted to pixels for the layer's context.
 */
package com.rallerel.oversea.play.player.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import app.util.ScreenUtils;

public class LayoutWidthAnimatorListener extends AnimatorListenerAdapter {

    public final RemindLayer layer;

    public LayoutWidthAnimatorListener(RemindLayer layerin) {
        super();
        layer = layerin;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup.LayoutParams layoutParams = RemindLayer.getJustLookTextView(layer).getLayoutParams();
        layoutParams.width = ScreenUtils.dpToPx(RemindLayer.getLayerContext(layer), 12.0F);
        // Setting the params back makes the view lay out again with the new width.
        RemindLayer.getJustLookTextView(layer).setLayoutParams(layoutParams);
    }
}
