package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanSearchFragment.putToHistory}: runs its body,
 * {@code putToHistory_aroundBody12}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, str, the join point.
 */
public class LiveHostView extends AroundClosure {
    public LiveHostView(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.putToHistory_aroundBody12((FantuanSearchFragment) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
