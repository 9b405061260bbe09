package com.rallerel.oversea.play.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer$5.run}: runs its body, {@code run_aroundBody0}, with the
 * state the woven method packs, in order: the PlayerLayer$5, the join point.
 */
public class M3u8LogClosure extends AroundClosure {
    public M3u8LogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$5.run_aroundBody0((PlayerLayer$5) st[0], (JoinPoint) st[1]);
        return null;
    }
}
