package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into the animator callback of PropagandaPosterView$16 with the captured arguments.
public class PosterAnimatorSixteenInvoker extends JoinPointInvoker {
    public PosterAnimatorSixteenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Slot 0 is the PropagandaPosterView$16 instance and slot 1 the ValueAnimator; run always
        // returns null.
        PropagandaPosterView$16.handleAnimationUpdate((PropagandaPosterView$16) captured[0], (ValueAnimator) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
