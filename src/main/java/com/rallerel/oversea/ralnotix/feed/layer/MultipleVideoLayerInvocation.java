package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleVideoLayerInvocation extends JoinPointInvoker {
    public MultipleVideoLayerInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Runs the onViewAttachedImpl body for the captured target. The void result becomes a null
        // return.
        MultipleVideoLayer.onViewAttachedImpl_aroundBody((MultipleVideoLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
