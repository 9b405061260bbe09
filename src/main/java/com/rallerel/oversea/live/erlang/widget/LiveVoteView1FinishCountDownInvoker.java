/*
 * Invokes the static ErlangLiveVoteView$1.finishCountDown on the instance in state slot 0 with the
 * JoinPoint in slot 1; any Throwable propagates and the result is null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveVoteView1FinishCountDownInvoker extends JoinPointInvoker {
    public LiveVoteView1FinishCountDownInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ErlangLiveVoteView$1.finishCountDown((ErlangLiveVoteView$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
