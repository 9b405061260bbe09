package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$2.onGCConnecting}: runs its body,
 * {@code onGCConnecting_aroundBody}, with the state the woven method packs, in order: the
 * PlayerLayer$2, the join point.
 */
public class CastOnGCConnectingClosure extends AroundClosure {
    public CastOnGCConnectingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onGCConnecting_aroundBody((PlayerLayer$2) st[0], (JoinPoint) st[1]);
        return null;
    }
}
