package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerLayer$2.onGCStatueUpdate}: runs its body,
 * {@code onGCStatueUpdate_aroundBody}, with the state the woven method packs, in order: the
 * PlayerLayer$2, isPlaying, the join point.
 */
public class CastOnGCStatueUpdateClosure extends AroundClosure {
    public CastOnGCStatueUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$2.onGCStatueUpdate_aroundBody((PlayerLayer$2) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
