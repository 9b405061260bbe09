package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.initOrientation}: runs its body,
 * {@code applyOrientationVisibility}, with the state the woven method packs, in order: the
 * BarrageInputDialog, the join point.
 */
public class InitOrientationClosure extends AroundClosure {
    public InitOrientationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.applyOrientationVisibility((BarrageInputDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
