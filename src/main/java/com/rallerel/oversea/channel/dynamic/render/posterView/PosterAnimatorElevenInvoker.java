package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

// Woven closure that proceeds into the animator callback of PropagandaPosterView$11 with the captured arguments.
public class PosterAnimatorElevenInvoker extends JoinPointInvoker {
    public PosterAnimatorElevenInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // Slot 0 is the PropagandaPosterView$11 instance, not the outer view; slot 1 is the
        // ValueAnimator.
        PropagandaPosterView$11.handleAnimationUpdate((PropagandaPosterView$11) captured[0], (ValueAnimator) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
