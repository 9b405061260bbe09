package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$4.prepared}: runs its body, {@code prepared_aroundBody6},
 * with the state the woven method packs, in order: the BarrageLayer$4, the join point.
 */
public class BarrageLayerPreparedClosure extends AroundClosure {
    public BarrageLayerPreparedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$4.prepared_aroundBody6((BarrageLayer$4) st[0], (JoinPoint) st[1]);
        return null;
    }
}
