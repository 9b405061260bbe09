/*
 * Calls ErlangLiveVoteView$1.sendTickMessage with the instance from slot 0, a long from slot 1 and
 * the JoinPoint from slot 2.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveVoteView1SendTickMessageInvoker extends JoinPointInvoker {
    public LiveVoteView1SendTickMessageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is stored as an Object, so ArgConverter.toLong turns it into the primitive long
        // parameter.
        ErlangLiveVoteView$1.sendTickMessage((ErlangLiveVoteView$1) state[0], ArgConverter.toLong(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
