package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$1.playState}: runs its body, {@code playStateBody}, with
 * the state the woven method packs, in order: the BarrageLayer$1, playing, isPrepared,
 * isCompleted, the join point.
 */
public class PlayStateClosure extends AroundClosure {
    public PlayStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$1.playStateBody((BarrageLayer$1) st[0], Conversions.booleanValue(st[1]), Conversions.booleanValue(st[2]), Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
