/*
 * Copies each animated value from the margin animator into the view's top margin and reapplies the
 * params, paired with the height listener for the same 300 ms move. It needs ConstraintLayout
 * params on the view.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class VideoADLayerMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoADLayer layer;
    public final View view;

    public VideoADLayerMarginUpdateListener(VideoADLayer videoADLayer, View view) {
        this.layer = videoADLayer;
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        int currentValue = (Integer) animation.getAnimatedValue();
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = currentValue;
        view.setLayoutParams(params);
    }
}
