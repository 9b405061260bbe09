/*
 * Closure that replays GoodsVideoLayer.AnonymousClass8.aroundBody with the instance from slot 0
 * and the JoinPoint from slot 1. Run may throw any Throwable and otherwise returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedGoodsVideoLayer8 extends aspectj.AroundClosure {
    public ProceedGoodsVideoLayer8(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        GoodsVideoLayer.AnonymousClass8.aroundBody((GoodsVideoLayer.AnonymousClass8) state[0], (JoinPoint) state[1]);
        return null;
    }
}
