package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$2.onGCConnected}: runs its body,
 * {@code onGCConnected_aroundBody}, with the state the woven method packs, in order: the
 * PlayerLayer$2, the join point.
 */
public class CastOnGCConnectedClosure extends AroundClosure {
    public CastOnGCConnectedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onGCConnected_aroundBody((PlayerLayer$2) st[0], (JoinPoint) st[1]);
        return null;
    }
}
