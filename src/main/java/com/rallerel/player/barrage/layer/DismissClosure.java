package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$14.onDismiss}: runs its body, {@code resumeAfterDismiss},
 * with the state the woven method packs, in order: the BarrageLayer$14, the join point.
 */
public class DismissClosure extends AroundClosure {
    public DismissClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$14.resumeAfterDismiss((BarrageLayer$14) st[0], (JoinPoint) st[1]);
        return null;
    }
}
