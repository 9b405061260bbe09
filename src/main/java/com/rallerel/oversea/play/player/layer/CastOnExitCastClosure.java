package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerLayer$2.onExitCast}: runs its body,
 * {@code onExitCast_aroundBody14}, with the state the woven method packs, in order: the
 * PlayerLayer$2, isSkipAd, isCompleteExit, isDLNA, the join point.
 */
public class CastOnExitCastClosure extends AroundClosure {
    public CastOnExitCastClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onExitCast_aroundBody14((PlayerLayer$2) st[0], Conversions.booleanValue(st[1]), Conversions.booleanValue(st[2]), Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
