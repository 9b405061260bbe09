package com.rallerel.player.barrage.ui;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog.handleOpenTab}: runs its body,
 * {@code applyBarrageType}, with the state the woven method packs, in order: the
 * BarrageInputDialog, v, the join point.
 */
public class HandleOpenTabClosure extends AroundClosure {
    public HandleOpenTabClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.applyBarrageType((BarrageInputDialog) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
