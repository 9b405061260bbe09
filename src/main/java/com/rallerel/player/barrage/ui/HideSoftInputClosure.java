package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.hideSoftInput}: runs its body, {@code hideKeyboard},
 * with the state the woven method packs, in order: the BarrageInputDialog, the join point.
 */
public class HideSoftInputClosure extends AroundClosure {
    public HideSoftInputClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.hideKeyboard((BarrageInputDialog) st[0], (JoinPoint) st[1]);
        return null;
    }
}
