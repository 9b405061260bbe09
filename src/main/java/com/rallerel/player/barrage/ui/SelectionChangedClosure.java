package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageInputDialog$6.onSelectionChanged}: runs its body,
 * {@code onSelectionChanged_aroundBody0}, with the state the woven method packs, in order: the
 * BarrageInputDialog$6, selStart, selEnd, the join point.
 */
public class SelectionChangedClosure extends AroundClosure {
    public SelectionChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog$6.onSelectionChanged_aroundBody0((BarrageInputDialog$6) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
