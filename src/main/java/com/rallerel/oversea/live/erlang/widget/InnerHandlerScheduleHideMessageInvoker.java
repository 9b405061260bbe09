/*
 * Calls ErlangLiveVoteView.InnerHandler.scheduleHideMessage on the handler in state slot 0 with
 * the JoinPoint in slot 1, returning null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InnerHandlerScheduleHideMessageInvoker extends JoinPointInvoker {
    public InnerHandlerScheduleHideMessageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 must hold an InnerHandler, otherwise the cast throws ClassCastException.
        ErlangLiveVoteView.InnerHandler.scheduleHideMessage((ErlangLiveVoteView.InnerHandler) state[0], (JoinPoint) state[1]);
        return null;
    }
}
