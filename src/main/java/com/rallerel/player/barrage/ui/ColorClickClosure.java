package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog$7.onClick}: runs its body,
 * {@code refreshColorsAndText}, with the state the woven method packs, in order: the
 * BarrageInputDialog$7, the join point.
 */
public class ColorClickClosure extends AroundClosure {
    public ColorClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog$7.refreshColorsAndText((BarrageInputDialog$7) st[0], (JoinPoint) st[1]);
        return null;
    }
}
