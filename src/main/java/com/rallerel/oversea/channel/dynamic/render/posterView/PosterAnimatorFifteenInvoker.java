package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into the animator callback of PropagandaPosterView$15 with the captured arguments.
public class PosterAnimatorFifteenInvoker extends JoinPointInvoker {
    public PosterAnimatorFifteenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Slot 0 is the PropagandaPosterView$15 instance and slot 1 the ValueAnimator; the run
        // argument is ignored.
        PropagandaPosterView$15.handleAnimationUpdate((PropagandaPosterView$15) captured[0], (ValueAnimator) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
