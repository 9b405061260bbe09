package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShorsListDataManager.notifyRequest}: runs its body,
 * {@code notifyRequestBody}, with the state the woven method packs, in order: the
 * ShorsListDataManager, the join point.
 */
public class ShorsListNotifyJoinPoint extends AroundClosure {
    public ShorsListNotifyJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ShorsListDataManager.notifyRequestBody((ShorsListDataManager) st[0], (JoinPoint) st[1]);
        return null;
    }
}
