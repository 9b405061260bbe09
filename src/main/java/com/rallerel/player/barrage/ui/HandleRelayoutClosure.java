package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageInputDialog.handleRelayout}: runs its body,
 * {@code applyRelayout}, with the state the woven method packs, in order: the BarrageInputDialog,
 * height, the join point.
 */
public class HandleRelayoutClosure extends AroundClosure {
    public HandleRelayoutClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.applyRelayout((BarrageInputDialog) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
