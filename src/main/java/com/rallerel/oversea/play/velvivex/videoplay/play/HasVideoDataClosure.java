package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ 闭包：转调 VideoPlayFragment$3.hasVideoDataAdvice
public class HasVideoDataClosure extends AroundClosure {
    public HasVideoDataClosure(Object[] state) {
        super(state);
    }

    /**
     * state[0] must be the VideoPlayFragment$3 instance, then JoinPoint. The boolean result is
     * boxed for run's Object return.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(VideoPlayFragment$3.hasVideoDataAdvice((VideoPlayFragment$3) state[0], (JoinPoint) state[1]));
    }
}
