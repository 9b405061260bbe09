package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$15.onReport}: runs its body, {@code handleReport}, with
 * the state the woven method packs, in order: the BarrageLayer$15, the join point.
 */
public class ReportClosure extends AroundClosure {
    public ReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$15.handleReport((BarrageLayer$15) st[0], (JoinPoint) st[1]);
        return null;
    }
}
