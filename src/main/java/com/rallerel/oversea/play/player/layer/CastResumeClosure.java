package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$3.onCastResume}: runs its body,
 * {@code onCastResume_aroundBody10}, with the state the woven method packs, in order: the
 * PlayerLayer$3, the join point.
 */
public class CastResumeClosure extends AroundClosure {
    public CastResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$3.onCastResume_aroundBody10((PlayerLayer$3) st[0], (JoinPoint) st[1]);
        return null;
    }
}
