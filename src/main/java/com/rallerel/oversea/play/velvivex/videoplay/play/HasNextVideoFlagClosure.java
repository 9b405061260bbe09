package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ 闭包：转调 VideoPlayFragment$3.getHasNextVideoFlagAdvice
public class HasNextVideoFlagClosure extends AroundClosure {
    public HasNextVideoFlagClosure(Object[] state) {
        super(state);
    }

    /**
     * state[0] must be the VideoPlayFragment$3 instance, then JoinPoint. args is ignored, and the
     * flag is returned boxed.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(VideoPlayFragment$3.getHasNextVideoFlagAdvice((VideoPlayFragment$3) state[0], (JoinPoint) state[1]));
    }
}
