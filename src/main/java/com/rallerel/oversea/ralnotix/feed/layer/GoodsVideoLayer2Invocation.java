package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class GoodsVideoLayer2Invocation extends JoinPointInvoker {
    public GoodsVideoLayer2Invocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Target here is the GoodsVideoLayer$2 instance, not GoodsVideoLayer, so state[0] must
        // hold that type.
        GoodsVideoLayer$2.requestHideVideoBackground_aroundBody((GoodsVideoLayer$2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
