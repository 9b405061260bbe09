/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.handlePreStateChange, whose middle
 * argument is stored boxed.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class SceneLongArgCallA extends JoinPointInvoker {
    
    public SceneLongArgCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // ArgConverter.unbox converts slot 1 before the call; slot 0 is the fragment and slot 2
        // the JoinPoint, and target exceptions propagate.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.handlePreStateChange((ErlangSceneLiveDetailFragment) args2[0],
                ArgConverter.unbox(args2[1]),
                (JoinPoint) args2[2]);
        return null;
    }
}
