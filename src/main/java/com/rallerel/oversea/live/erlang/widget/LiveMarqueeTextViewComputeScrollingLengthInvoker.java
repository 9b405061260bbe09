/*
 * Returns ErlangLiveMarqueeTextView.computeScrollingLength for the view in state slot 0 and the
 * JoinPoint in slot 1, boxed as an Object.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveMarqueeTextViewComputeScrollingLengthInvoker extends JoinPointInvoker {
    public LiveMarqueeTextViewComputeScrollingLengthInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // ArgConverter.boxInt wraps the primitive int so it fits the Object return type.
        return ArgConverter.boxInt(ErlangLiveMarqueeTextView.computeScrollingLength((ErlangLiveMarqueeTextView) state[0], (JoinPoint) state[1]));
    }
}
