package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShorsListDataManager.getChannelData}: runs its body,
 * {@code getChannelDataBody}, with the state the woven method packs, in order: the
 * ShorsListDataManager, the join point.
 */
public class ShorsListGetDataJoinPoint extends AroundClosure {
    public ShorsListGetDataJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ShorsListDataManager.getChannelDataBody((ShorsListDataManager) st[0], (JoinPoint) st[1]);
    }
}
