package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerLayer$3.isCastPlaying}: runs its body,
 * {@code isCastPlaying_aroundBody4}, with the state the woven method packs, in order: the
 * PlayerLayer$3, the join point.
 */
public class CastPlayingClosure extends AroundClosure {
    public CastPlayingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(PlayerLayer$3.isCastPlaying_aroundBody4((PlayerLayer$3) st[0], (JoinPoint) st[1]));
    }
}
