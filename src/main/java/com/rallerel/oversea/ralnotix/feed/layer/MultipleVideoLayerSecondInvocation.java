package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleVideoLayerSecondInvocation extends JoinPointInvoker {
    public MultipleVideoLayerSecondInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Detach counterpart of the onViewAttachedImpl closure, with the same
        // target-plus-JoinPoint layout and a different body.
        MultipleVideoLayer.onViewDetachedImpl_aroundBody((MultipleVideoLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
