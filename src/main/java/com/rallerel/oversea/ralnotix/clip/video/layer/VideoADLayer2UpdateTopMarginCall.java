package com.rallerel.oversea.ralnotix.clip.video.layer;

import android.animation.ValueAnimator;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original updateTopMargin body of the top margin animator listener for the woven advice.
public class VideoADLayer2UpdateTopMarginCall extends JoinPointInvoker {

    public VideoADLayer2UpdateTopMarginCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Slot 1 is the ValueAnimator delivering the update. It must come before the JoinPoint in
        // the state array.
        VideoADLayer$2.updateTopMargin((VideoADLayer$2) this.state[0], (ValueAnimator) this.state[1], (JoinPoint) this.state[2]);

        return null;
    }
}
