package com.rallerel.player.info.pop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoMoreView.sendPV}: runs its body, {@code sendPVImpl}, with the
 * state the woven method packs, in order: the PlayerInfoMoreView, the join point.
 */
public class SendPvClosure extends AroundClosure {
    public SendPvClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoMoreView.sendPVImpl((PlayerInfoMoreView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
