/*
 * Around-advice closure for GoodsVideoLayer.AnonymousClass5.aroundBody that forwards the instance
 * in slot 0 and the JoinPoint in slot 1. Any Throwable propagates, and otherwise the result is
 * null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedGoodsVideoLayer5 extends aspectj.AroundClosure {
    public ProceedGoodsVideoLayer5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        GoodsVideoLayer.AnonymousClass5.aroundBody((GoodsVideoLayer.AnonymousClass5) state[0], (JoinPoint) state[1]);
        return null;
    }
}
