package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerLayer$3.getCastDuration}: runs its body,
 * {@code getCastDuration_aroundBody2}, with the state the woven method packs, in order: the
 * PlayerLayer$3, the join point.
 */
public class CastDurationClosure extends AroundClosure {
    public CastDurationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(PlayerLayer$3.getCastDuration_aroundBody2((PlayerLayer$3) st[0], (JoinPoint) st[1]));
    }
}
