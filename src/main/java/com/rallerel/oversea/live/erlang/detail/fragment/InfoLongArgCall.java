/*
 * Replays a stored call to ErlangLiveInfoFragment.applyTabState, whose middle argument is stored
 * boxed.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class InfoLongArgCall extends JoinPointInvoker {
    
    public InfoLongArgCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // ArgConverter.unbox converts slot 1 before the call; slot 0 is the fragment and slot 2
        // the JoinPoint.
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.applyTabState((ErlangLiveInfoFragment) args2[0],
                ArgConverter.unbox(args2[1]),
                (JoinPoint) args2[2]);
        return null;
    }
}
