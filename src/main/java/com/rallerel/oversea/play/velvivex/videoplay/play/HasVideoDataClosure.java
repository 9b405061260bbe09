package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ 闭包：转调 VerticalPageChangeListener.hasVideoDataAdvice
public class HasVideoDataClosure extends AroundClosure {
    public HasVideoDataClosure(Object[] state) {
        super(state);
    }

    /**
     * state[0] must be the VerticalPageChangeListener instance, then JoinPoint. The boolean result is
     * boxed for run's Object return.
     */
    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(VerticalPageChangeListener.hasVideoDataAdvice((VerticalPageChangeListener) state[0], (JoinPoint) state[1]));
    }
}
