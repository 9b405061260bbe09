/*
 * Forwards to ErlangLiveVoteView.applyIconUrl with the view, the URL String and the JoinPoint from
 * state slots 0 to 2, returning null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveVoteViewApplyIconUrlInvoker extends JoinPointInvoker {
    public LiveVoteViewApplyIconUrlInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        ErlangLiveVoteView.applyIconUrl((ErlangLiveVoteView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
