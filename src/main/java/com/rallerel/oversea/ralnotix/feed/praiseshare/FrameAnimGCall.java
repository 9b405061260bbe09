package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Returns startFrames' result through b80.e_2.a. Entry 1 is the join point.
 */
public class FrameAnimGCall extends AroundClosure {

    public FrameAnimGCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return b80.e_2.a(RalnotixPraiseFrameAnim.startFrames((RalnotixPraiseFrameAnim) state[0], (JoinPoint) state[1]));
    }

}
