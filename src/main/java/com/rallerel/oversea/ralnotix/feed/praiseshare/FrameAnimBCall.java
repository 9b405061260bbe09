package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Returns processFrame's result through b80.e_2.k. The two Strings are entries 1 and 2.
 */
public class FrameAnimBCall extends AroundClosure {

    public FrameAnimBCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return b80.e_2.k(RalnotixPraiseFrameAnimListener.processFrame((RalnotixPraiseFrameAnimListener) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }

}
