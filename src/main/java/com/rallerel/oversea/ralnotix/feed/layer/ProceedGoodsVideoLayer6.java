/*
 * Closure for AnonymousClass6.aroundBody that reads four slots: the anonymous instance, two values
 * each routed through Conversions.l, and the JoinPoint last. Run returns null after the call.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedGoodsVideoLayer6 extends aspectj.AroundClosure {
    public ProceedGoodsVideoLayer6(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        GoodsVideoLayer.AnonymousClass6.aroundBody((GoodsVideoLayer.AnonymousClass6) state[0], aspectj.Conversions.l(state[1]), aspectj.Conversions.l(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
