/*
 * Calls ErlangLiveVoteView.hideHalfWebViewAction with the view from state slot 0 and the JoinPoint
 * from slot 1, and returns null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveVoteViewHideHalfWebViewInvoker extends JoinPointInvoker {
    public LiveVoteViewHideHalfWebViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        ErlangLiveVoteView.hideHalfWebViewAction((ErlangLiveVoteView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
