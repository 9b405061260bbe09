package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ShortsTabDataManager.getTabList}: runs its body,
 * {@code getTabListBody}, with the state the woven method packs, in order: the
 * ShortsTabDataManager, the join point.
 */
public class ShortsTabGetListJoinPoint extends AroundClosure {
    public ShortsTabGetListJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ShortsTabDataManager.getTabListBody((ShortsTabDataManager) st[0], (JoinPoint) st[1]);
    }
}
