package com.rallerel.oversea.ralnotix.clip.video.layer;

import android.animation.ValueAnimator;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original updateHeight body of the height animator listener for the woven advice.
public class VideoADLayer3UpdateHeightCall extends JoinPointInvoker {

    public VideoADLayer3UpdateHeightCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Same layout as the top margin call: listener instance, ValueAnimator, then JoinPoint in
        // slots 0 to 2.
        VideoADLayer$3.updateHeight((VideoADLayer$3) this.state[0], (ValueAnimator) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
