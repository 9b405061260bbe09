/*
 * Five-slot closure for AnonymousClass9.aroundBody. The instance comes first, then three values
 * each routed through Conversions.l, then the JoinPoint in slot 4. The captured array must follow
 * exactly this order or the casts fail.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class ProceedGoodsVideoLayer9 extends aspectj.AroundClosure {
    public ProceedGoodsVideoLayer9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.a;
        GoodsVideoLayer.AnonymousClass9.aroundBody((GoodsVideoLayer.AnonymousClass9) state[0], aspectj.Conversions.l(state[1]), aspectj.Conversions.l(state[2]), aspectj.Conversions.l(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
