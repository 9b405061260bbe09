package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanSearchFragment.doSearch}: runs its body,
 * {@code doSearch_aroundBody14}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, s, type, the join point.
 */
public class DoSearchClosure extends AroundClosure {
    public DoSearchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.doSearch_aroundBody14((FantuanSearchFragment) st[0], (String) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
