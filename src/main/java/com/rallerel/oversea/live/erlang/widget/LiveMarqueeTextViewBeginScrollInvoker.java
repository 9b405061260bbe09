/*
 * Runs ErlangLiveMarqueeTextView.beginScroll for the view in state slot 0 and the JoinPoint in
 * slot 1, returning null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveMarqueeTextViewBeginScrollInvoker extends JoinPointInvoker {
    public LiveMarqueeTextViewBeginScrollInvoker(Object[] state) {
        super(state);
    }

    /**
     * Nothing is caught here; a Throwable from beginScroll reaches the caller.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        ErlangLiveMarqueeTextView.beginScroll((ErlangLiveMarqueeTextView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
