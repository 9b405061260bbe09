package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanSearchFragment.updateSearchHint}: runs its body,
 * {@code updateSearchHint_aroundBody8}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, the join point.
 */
public class HandleMessageJoin extends AroundClosure {
    public HandleMessageJoin(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.updateSearchHint_aroundBody8((FantuanSearchFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
