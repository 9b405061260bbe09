package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerLayer$3.getCastPosition}: runs its body,
 * {@code getCastPosition_aroundBody0}, with the state the woven method packs, in order: the
 * PlayerLayer$3, the join point.
 */
public class CastPositionClosure extends AroundClosure {
    public CastPositionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(PlayerLayer$3.getCastPosition_aroundBody0((PlayerLayer$3) st[0], (JoinPoint) st[1]));
    }
}
