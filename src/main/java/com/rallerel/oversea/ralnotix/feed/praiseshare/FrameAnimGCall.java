package com.rallerel.oversea.ralnotix.feed.praiseshare;

import org.aspectj.lang.JoinPoint;

/**
 * Returns startFrames' result through b80.e_2.a. Entry 1 is the join point.
 */
public class FrameAnimGCall extends b80.a_2 {

    public FrameAnimGCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        return b80.e_2.a(RalnotixPraiseFrameAnim.startFrames((RalnotixPraiseFrameAnim) state[0], (JoinPoint) state[1]));
    }

}
