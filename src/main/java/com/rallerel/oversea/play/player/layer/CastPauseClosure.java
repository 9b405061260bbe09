package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$3.onCastPause}: runs its body,
 * {@code onCastPause_aroundBody8}, with the state the woven method packs, in order: the
 * PlayerLayer$3, the join point.
 */
public class CastPauseClosure extends AroundClosure {
    public CastPauseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$3.onCastPause_aroundBody8((PlayerLayer$3) st[0], (JoinPoint) st[1]);
        return null;
    }
}
