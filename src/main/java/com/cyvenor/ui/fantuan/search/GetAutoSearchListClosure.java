package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanSearchFragment.getAutoSearchList}: runs its body,
 * {@code getAutoSearchList_aroundBody16}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, s, the join point.
 */
public class GetAutoSearchListClosure extends AroundClosure {
    public GetAutoSearchListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.getAutoSearchList_aroundBody16((FantuanSearchFragment) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
