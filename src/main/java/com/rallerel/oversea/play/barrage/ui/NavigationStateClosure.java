package com.rallerel.oversea.play.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageInputDialog$3.onNavigationState}: runs its body,
 * {@code onNavigationStateBody}, with the state the woven method packs, in order: the
 * BarrageInputDialog$3, isShow, left, top, right, bottom, the join point.
 */
public class NavigationStateClosure extends AroundClosure {
    public NavigationStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageInputDialog$3.onNavigationStateBody((BarrageInputDialog$3) st[0], Conversions.booleanValue(st[1]), Conversions.intValue(st[2]), Conversions.intValue(st[3]), Conversions.intValue(st[4]), Conversions.intValue(st[5]), (JoinPoint) st[6]);
        return null;
    }
}
