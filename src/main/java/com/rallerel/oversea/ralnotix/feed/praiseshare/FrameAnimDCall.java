/*
 * Closure that calls RalnotixPraiseFrameAnim.loadFrameDrawables with state entries 0 to 2 (the
 * animation, a Context and the join point), then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FrameAnimDCall extends AroundClosure {

    public FrameAnimDCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixPraiseFrameAnim.loadFrameDrawables((RalnotixPraiseFrameAnim) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }

}
