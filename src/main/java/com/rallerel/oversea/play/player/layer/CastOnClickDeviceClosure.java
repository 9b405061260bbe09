package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$2.onClickDevice}: runs its body,
 * {@code onClickDevice_aroundBody16}, with the state the woven method packs, in order: the
 * PlayerLayer$2, the join point.
 */
public class CastOnClickDeviceClosure extends AroundClosure {
    public CastOnClickDeviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onClickDevice_aroundBody16((PlayerLayer$2) st[0], (JoinPoint) st[1]);
        return null;
    }
}
