package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$3.onReset}: runs its body, {@code onReset_aroundBody16},
 * with the state the woven method packs, in order: the PlayerLayer$3, the join point.
 */
public class ResetClosure extends AroundClosure {
    public ResetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$3.onReset_aroundBody16((PlayerLayer$3) st[0], (JoinPoint) st[1]);
        return null;
    }
}
