package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.updateEditText}: runs its body,
 * {@code applyEditText}, with the state the woven method packs, in order: the BarrageInputDialog,
 * content, the join point.
 */
public class OnInitializeDataClosure extends AroundClosure {
    public OnInitializeDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.applyEditText((BarrageInputDialog) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
