/*
 * Unlike its siblings, this closure returns a result. AnonymousClass7.aroundBody receives the
 * instance, two Conversions.l values and the JoinPoint, and its return value passes through
 * Conversions.a before run hands it back.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedGoodsVideoLayer7Result extends aspectj.AroundClosure {
    public ProceedGoodsVideoLayer7Result(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.a;
        return aspectj.Conversions.a(GoodsVideoLayer.AnonymousClass7.aroundBody((GoodsVideoLayer.AnonymousClass7) state[0], aspectj.Conversions.l(state[1]), aspectj.Conversions.l(state[2]), (JoinPoint) state[3]));
    }
}
