/*
 * Copies each animated value from the ad layer's collapse animation into the view's height and
 * reapplies the params, so the layout relayouts every frame. The view must have ConstraintLayout
 * params, or the cast fails.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class VideoADLayerHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoADLayer layer;
    public final View view;

    public VideoADLayerHeightUpdateListener(VideoADLayer videoADLayer, View view) {
        this.layer = videoADLayer;
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        int currentValue = (Integer) animation.getAnimatedValue();
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.height = currentValue;
        view.setLayoutParams(params);
    }
}
