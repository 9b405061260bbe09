/*
 * Animation-end listener that, while the activity is still alive, replaces any pending HideTask
 * with a fresh one scheduled on the layer's DelayTimer with a delay of 5000.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

import com.rallerel.imgo.util.DelayTimer;

class PlayerInfoLayer$26 extends AnimatorListenerAdapter {
    final PlayerInfoLayer layer;
   
	 PlayerInfoLayer$26( final PlayerInfoLayer layer) {
        this.layer = layer;
    }
    
    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // Returning when the reference or activity is missing or destroyed leaves any existing
        // timer untouched.
        if (layer.infoData.activityRef == null) {
            return;
        }
        final Activity activity = layer.infoData.activityRef.get();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // The DelayTimer is created lazily on the first completed animation and reused afterwards.
        if (layer.infoRender == null) {
            layer.infoRender = new DelayTimer("PlayerInfoLayer");
        }
        // Cancelling first keeps only one hide pending, so repeated animations restart the delay
        // rather than stacking tasks.
        if (layer.hideTimer != null) {
            layer.hideTimer.cancel();
        }
        layer.hideTimer = layer.new HideTask();
        layer.infoRender.schedule(5000, layer.hideTimer);
    }
}
