package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class GoodsVideoLayer10WithValue extends JoinPointInvoker {
    public GoodsVideoLayer10WithValue(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Target is the GoodsVideoLayer$10 instance in state[0]. state[1] holds the boxed int
        // unwrapped by ArgConverter.intValue.
        GoodsVideoLayer$10.requestAutoSlide_aroundBody((GoodsVideoLayer$10) state[0], ArgConverter.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
