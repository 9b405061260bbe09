/*
 * Closure over RalnotixPraiseFrameAnim.startFrames, with the animation in state entry 0. Its
 * boolean result is boxed because run must return an Object.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Returns startFrames' result through Conversions.booleanObject. Entry 1 is the join point.
 */
public class FrameAnimGCall extends AroundClosure {

    public FrameAnimGCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(RalnotixPraiseFrameAnim.startFrames((RalnotixPraiseFrameAnim) state[0], (JoinPoint) state[1]));
    }

}
