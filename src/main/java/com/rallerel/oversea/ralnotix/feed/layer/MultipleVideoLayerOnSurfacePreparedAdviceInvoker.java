/*
 * Calls MultipleVideoLayer.AnonymousClass4.onSurfacePreparedAdvice with the instance from state
 * slot 0 and the JoinPoint from slot 1, taking nothing from run's args, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerOnSurfacePreparedAdviceInvoker extends JoinPointInvoker {
    public MultipleVideoLayerOnSurfacePreparedAdviceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultipleVideoLayer.AnonymousClass4.onSurfacePreparedAdvice((MultipleVideoLayer.AnonymousClass4) state[0], (JoinPoint) state[1]);
        return null;
    }
}
