package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$2.onResult}: runs its body, {@code onResult_aroundBody26},
 * with the state the woven method packs, in order: the PlayerLayer$2, msg, the join point.
 */
public class CastOnResultClosure extends AroundClosure {
    public CastOnResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onResult_aroundBody26((PlayerLayer$2) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
