/*
 * When the animator ends, sets the just-look title's width to 12 dp converted to pixels with the
 * layer's context.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import app.util7.ScreenUtil;

public class RemindWidthAnimatorListener extends AnimatorListenerAdapter {

    public final RemindLayer layer;
    public RemindWidthAnimatorListener(RemindLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The params are fetched, changed and set back, because changing the width field alone
        // does not make the view lay out again.
        ViewGroup.LayoutParams p = RemindLayer.getJustLookTitle(layer).getLayoutParams();

        p.width = ScreenUtil.toPixelsFromDp(RemindLayer.getContext6(layer), 12.0F);
        RemindLayer.getJustLookTitle(layer).setLayoutParams(p);
    }
}
