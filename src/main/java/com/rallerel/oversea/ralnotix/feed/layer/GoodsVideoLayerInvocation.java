package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class GoodsVideoLayerInvocation extends JoinPointInvoker {
    public GoodsVideoLayerInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Captures only the GoodsVideoLayer target and JoinPoint, and returns nothing to the
        // invoker.
        GoodsVideoLayer.invoke_aroundBody((GoodsVideoLayer) state[0], (JoinPoint) state[1]);
        return null;
    }
}
