/*
 * Calls ErlangLiveVoteView.onEntityRefreshed with the view from slot 0 and the JoinPoint from slot
 * 1; exceptions propagate and null is returned.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveVoteViewOnEntityRefreshedInvoker extends JoinPointInvoker {
    public LiveVoteViewOnEntityRefreshedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ErlangLiveVoteView.onEntityRefreshed((ErlangLiveVoteView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
