/*
 * Replays the inner handler's dispatchMessage with the handler, the Message and the join point
 * from state; nothing is returned, and exceptions propagate out of run.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import android.os.Message;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of
 * {@link ErlangLiveBarrageLayout.InnerHandler#dispatchMessage}.
 */
public class BarrageLayoutHandlerCall extends JoinPointInvoker {
    public BarrageLayoutHandlerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 must be an InnerHandler, since the static target takes the handler as an explicit
        // argument instead of being called on it.
        Object[] objects = this.state;
        ErlangLiveBarrageLayout.InnerHandler.dispatchMessage((ErlangLiveBarrageLayout.InnerHandler) objects[0], (Message) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
