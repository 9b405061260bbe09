package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$13.onPraise}: runs its body,
 * {@code handlePraise_aroundBody0}, with the state the woven method packs, in order: the
 * BarrageLayer$13, the join point.
 */
public class BarrageLayerPraiseClosure extends AroundClosure {
    public BarrageLayerPraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BarrageLayer$13.handlePraise_aroundBody0((BarrageLayer$13) st[0], (JoinPoint) st[1]));
    }
}
