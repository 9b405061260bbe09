package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerLayer$2.onRemoteStateChanged}: runs its body,
 * {@code onRemoteStateChanged_aroundBody20}, with the state the woven method packs, in order: the
 * PlayerLayer$2, state, the join point.
 */
public class CastOnRemoteStateChangedClosure extends AroundClosure {
    public CastOnRemoteStateChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onRemoteStateChanged_aroundBody20((PlayerLayer$2) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
