/*
 * Calls MultipleVideoLayer.AnonymousClass4.onAVPreparedAdvice with the instance in state slot 0
 * and the JoinPoint in slot 1, reading only the inherited state array, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerOnAVPreparedAdviceInvoker extends JoinPointInvoker {
    public MultipleVideoLayerOnAVPreparedAdviceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultipleVideoLayer.AnonymousClass4.onAVPreparedAdvice((MultipleVideoLayer.AnonymousClass4) state[0], (JoinPoint) state[1]);
        return null;
    }
}
