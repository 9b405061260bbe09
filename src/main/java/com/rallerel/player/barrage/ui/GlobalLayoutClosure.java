package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog$2.onGlobalLayout}: runs its body,
 * {@code __onGlobalLayout_aroundBody0}, with the state the woven method packs, in order: the
 * BarrageInputDialog$2, the join point.
 */
public class GlobalLayoutClosure extends AroundClosure {
    public GlobalLayoutClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog$2.__onGlobalLayout_aroundBody0((BarrageInputDialog$2) st[0], (JoinPoint) st[1]);
        return null;
    }
}
