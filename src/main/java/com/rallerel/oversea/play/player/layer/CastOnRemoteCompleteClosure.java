package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$2.onRemoteComplete}: runs its body,
 * {@code onRemoteComplete_aroundBody24}, with the state the woven method packs, in order: the
 * PlayerLayer$2, the join point.
 */
public class CastOnRemoteCompleteClosure extends AroundClosure {
    public CastOnRemoteCompleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onRemoteComplete_aroundBody24((PlayerLayer$2) st[0], (JoinPoint) st[1]);
        return null;
    }
}
