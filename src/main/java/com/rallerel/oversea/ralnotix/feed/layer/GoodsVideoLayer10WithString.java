package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class GoodsVideoLayer10WithString extends JoinPointInvoker {
    public GoodsVideoLayer10WithString(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[1] is cast to String. A null String is forwarded as is, since the cast accepts
        // null.
        GoodsVideoLayer$10.handleString_aroundBody((GoodsVideoLayer$10) state[0], (String) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
