package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ShorsListDataManager.isEmpty}: runs its body, {@code isEmptyBody}, with
 * the state the woven method packs, in order: the ShorsListDataManager, the join point.
 */
public class ShorsListIsEmptyJoinPoint extends AroundClosure {
    public ShorsListIsEmptyJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ShorsListDataManager.isEmptyBody((ShorsListDataManager) st[0], (JoinPoint) st[1]));
    }
}
