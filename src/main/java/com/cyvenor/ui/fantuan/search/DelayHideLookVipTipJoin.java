package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanSearchFragment.initViews}: runs its body,
 * {@code initViews_aroundBody4}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, the join point.
 */
public class DelayHideLookVipTipJoin extends AroundClosure {
    public DelayHideLookVipTipJoin(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.initViews_aroundBody4((FantuanSearchFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
