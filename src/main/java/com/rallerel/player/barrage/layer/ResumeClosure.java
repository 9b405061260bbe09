package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$2.onResume}: runs its body, {@code handleResume}, with the
 * state the woven method packs, in order: the BarrageLayer$2, the join point.
 */
public class ResumeClosure extends AroundClosure {
    public ResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$2.handleResume((BarrageLayer$2) st[0], (JoinPoint) st[1]);
        return null;
    }
}
