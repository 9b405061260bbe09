/*
 * Adapts a captured argument array into a call to ErlangLiveVoteView.releaseHandler, using the
 * view and join point from its first two entries, and returns null for the void call.
 */
package com.rallerel.oversea.live.erlang.widget;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ErlangLiveVoteViewInvoker extends JoinPointInvoker {

    public ErlangLiveVoteViewInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objects) throws Throwable {
        ErlangLiveVoteView.releaseHandler((ErlangLiveVoteView) args[0], (JoinPoint) args[1]);
        return null;
    }
}
