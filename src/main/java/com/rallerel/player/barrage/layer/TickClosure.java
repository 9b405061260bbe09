package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$1.tick}: runs its body, {@code tickBody}, with the state
 * the woven method packs, in order: the BarrageLayer$1, position, tickCount, percent, the join
 * point.
 */
public class TickClosure extends AroundClosure {
    public TickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$1.tickBody((BarrageLayer$1) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
