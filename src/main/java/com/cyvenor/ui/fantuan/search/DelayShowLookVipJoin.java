package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanSearchFragment.showContentLayer}: runs its body,
 * {@code showContentLayer_aroundBody22}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, index, the join point.
 */
public class DelayShowLookVipJoin extends AroundClosure {
    public DelayShowLookVipJoin(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.showContentLayer_aroundBody22((FantuanSearchFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
