/*
 * Returns the boolean from MultipleVideoLayer.AnonymousClass5.onInfoAdvice, boxed by
 * ArgConverter.boxBoolean; slot 0 is the instance, slots 1 and 2 are ints via ArgConverter.toInt,
 * and slot 3 is the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerOnInfoAdviceInvoker extends JoinPointInvoker {
    public MultipleVideoLayerOnInfoAdviceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.boxBoolean(MultipleVideoLayer.AnonymousClass5.onInfoAdvice((MultipleVideoLayer.AnonymousClass5) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), (JoinPoint) state[3]));
    }
}
