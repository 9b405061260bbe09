/*
 * Replays a stored call to ErlangLiveInfoFragment.refreshOrderView from a saved argument array.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InfoCallA extends JoinPointInvoker {
    
    public InfoCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 must be the fragment and slot 1 the JoinPoint; target exceptions propagate
        // through run.
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.refreshOrderView(
                (ErlangLiveInfoFragment) args2[0],
                (JoinPoint) args2[1]);
        return null;
    }
}
