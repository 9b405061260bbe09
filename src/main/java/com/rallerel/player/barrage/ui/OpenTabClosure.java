package com.rallerel.player.barrage.ui;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageInputDialog.openTab}: runs its body, {@code postOpenTab}, with
 * the state the woven method packs, in order: the BarrageInputDialog, v, delay, the join point.
 */
public class OpenTabClosure extends AroundClosure {
    public OpenTabClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog.postOpenTab((BarrageInputDialog) st[0], (View) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
