/*
 * Closure over RalnotixPraiseFrameAnimListener.processFrame. State entry 0 is the listener it runs
 * on and entry 3 is the join point. The int result is boxed because run must return an Object.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Returns processFrame's result through Conversions.intObject. The two Strings are entries 1 and 2.
 */
public class FrameAnimBCall extends AroundClosure {

    public FrameAnimBCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(RalnotixPraiseFrameAnimListener.processFrame((RalnotixPraiseFrameAnimListener) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }

}
