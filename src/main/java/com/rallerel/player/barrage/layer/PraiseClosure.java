package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$15.onPraise}: runs its body, {@code handlePraise}, with
 * the state the woven method packs, in order: the BarrageLayer$15, the join point.
 */
public class PraiseClosure extends AroundClosure {
    public PraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$15.handlePraise((BarrageLayer$15) st[0], (JoinPoint) st[1]);
        return null;
    }
}
