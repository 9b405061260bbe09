/*
 * Adapts a captured argument array into a call to ErlangLiveMarqueeTextView.computeDuration,
 * casting the first two entries to the view and join point and boxing the int result through
 * ArgConverter.
 */
package com.rallerel.oversea.live.erlang.widget;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ErlangLiveMarqueeTextInvoker extends JoinPointInvoker {

    public ErlangLiveMarqueeTextInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object invoke(Object[] objects) throws Throwable {
        return ArgConverter.intObject(ErlangLiveMarqueeTextView.computeDuration((ErlangLiveMarqueeTextView) args[0], (JoinPoint) args[1]));
    }
}
