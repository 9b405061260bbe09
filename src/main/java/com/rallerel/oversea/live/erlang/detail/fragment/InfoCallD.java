/*
 * Replays a stored call to ErlangLiveInfoFragment.applySkinColors from a saved argument array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InfoCallD extends JoinPointInvoker {
    
    public InfoCallD(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 must be the fragment and slot 1 the JoinPoint; target exceptions propagate
        // through run.
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.applySkinColors((ErlangLiveInfoFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
