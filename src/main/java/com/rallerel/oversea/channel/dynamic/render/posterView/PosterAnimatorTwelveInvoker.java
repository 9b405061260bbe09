package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into the animator callback of PropagandaPosterView$12 with the captured arguments.
public class PosterAnimatorTwelveInvoker extends JoinPointInvoker {
    public PosterAnimatorTwelveInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Slot 0 is the PropagandaPosterView$12 instance and slot 1 the ValueAnimator; only
        // captured values are used.
        PropagandaPosterView$12.handleAnimationUpdate((PropagandaPosterView$12) captured[0], (ValueAnimator) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
