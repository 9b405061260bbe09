package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.initColorTab}: runs its body, {@code setupColorTab},
 * with the state the woven method packs, in order: the BarrageInputDialog, the join point.
 */
public class HideInputMethodClosure extends AroundClosure {
    public HideInputMethodClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.setupColorTab((BarrageInputDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
