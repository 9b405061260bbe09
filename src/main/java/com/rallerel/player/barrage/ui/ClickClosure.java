package com.rallerel.player.barrage.ui;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageInputDialog$13.onClick}: runs its body,
 * {@code __onClick_aroundBody0}, with the state the woven method packs, in order: the
 * BarrageInputDialog$13, view, the join point.
 */
public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog$13.__onClick_aroundBody0((BarrageInputDialog$13) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
