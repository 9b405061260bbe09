/*
 * Calls ErlangLiveVoteView.resetView with the view from state slot 0 and the JoinPoint from slot
 * 1, and returns null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveVoteViewResetViewInvoker extends JoinPointInvoker {
    public LiveVoteViewResetViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ErlangLiveVoteView.resetView((ErlangLiveVoteView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
