package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ShortsTabDataManager.isEmpty}: runs its body, {@code isEmptyBody}, with
 * the state the woven method packs, in order: the ShortsTabDataManager, the join point.
 */
public class ShortsTabIsEmptyJoinPoint extends AroundClosure {
    public ShortsTabIsEmptyJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ShortsTabDataManager.isEmptyBody((ShortsTabDataManager) st[0], (JoinPoint) st[1]));
    }
}
