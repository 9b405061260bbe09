package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into the animator callback of PropagandaPosterView$13 with the captured arguments.
public class PosterAnimatorThirteenInvoker extends JoinPointInvoker {
    public PosterAnimatorThirteenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Slot 0 is the PropagandaPosterView$13 instance and slot 1 the ValueAnimator; run always
        // returns null.
        PropagandaPosterView$13.handleAnimationUpdate((PropagandaPosterView$13) captured[0], (ValueAnimator) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
