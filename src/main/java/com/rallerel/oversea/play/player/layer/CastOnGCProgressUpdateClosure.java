package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$2.onGCProgressUpdate}: runs its body,
 * {@code onGCProgressUpdate_aroundBody}, with the state the woven method packs, in order: the
 * PlayerLayer$2, the join point.
 */
public class CastOnGCProgressUpdateClosure extends AroundClosure {
    public CastOnGCProgressUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onGCProgressUpdate_aroundBody((PlayerLayer$2) st[0], (JoinPoint) st[1]);
        return null;
    }
}
