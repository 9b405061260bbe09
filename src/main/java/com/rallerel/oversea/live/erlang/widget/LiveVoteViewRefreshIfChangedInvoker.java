/*
 * Forwards to ErlangLiveVoteView.refreshIfChanged with the view, a LiveVoteEntity, a
 * PortComponentCallback and the JoinPoint from state slots 0 to 3.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;

import org.aspectj.lang.JoinPoint;

public class LiveVoteViewRefreshIfChangedInvoker extends JoinPointInvoker {
    public LiveVoteViewRefreshIfChangedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slots 1 and 2 may hold null, since a cast lets null through; a wrong type throws
        // ClassCastException.
        ErlangLiveVoteView.refreshIfChanged((ErlangLiveVoteView) state[0], (LiveVoteEntity) state[1], (ErlangLiveVoteView.PortComponentCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
