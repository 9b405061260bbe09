package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into the animator callback of PropagandaPosterView$10 with the captured arguments.
public class PosterAnimatorTenInvoker extends JoinPointInvoker {
    public PosterAnimatorTenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Slot 0 is the PropagandaPosterView$10 instance and slot 1 its ValueAnimator; run always
        // returns null.
        PropagandaPosterView$10.handleAnimationUpdate((PropagandaPosterView$10) captured[0], (ValueAnimator) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
