package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.initEditText}: runs its body, {@code setupEditText},
 * with the state the woven method packs, in order: the BarrageInputDialog, the join point.
 */
public class InitEditTextClosure extends AroundClosure {
    public InitEditTextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.setupEditText((BarrageInputDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
