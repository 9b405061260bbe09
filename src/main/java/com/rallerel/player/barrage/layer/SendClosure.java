package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$14.send}: runs its body, {@code closeAndSend}, with the
 * state the woven method packs, in order: the BarrageLayer$14, the join point.
 */
public class SendClosure extends AroundClosure {
    public SendClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$14.closeAndSend((BarrageLayer$14) st[0], (JoinPoint) st[1]);
        return null;
    }
}
