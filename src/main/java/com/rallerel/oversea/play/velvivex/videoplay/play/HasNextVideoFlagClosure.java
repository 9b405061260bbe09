package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ 闭包：转调 VerticalPageChangeListener.getHasNextVideoFlagAdvice
public class HasNextVideoFlagClosure extends AroundClosure {
    public HasNextVideoFlagClosure(Object[] state) {
        super(state);
    }

    /**
     * state[0] must be the VerticalPageChangeListener instance, then JoinPoint. args is ignored, and the
     * flag is returned boxed.
     */
    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(VerticalPageChangeListener.getHasNextVideoFlagAdvice((VerticalPageChangeListener) state[0], (JoinPoint) state[1]));
    }
}
