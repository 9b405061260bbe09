package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanSearchFragment.initSearchBottomView}: runs its body,
 * {@code initSearchBottomView_aroundBody2}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, the join point.
 */
public class InitSearchBottomViewClosure extends AroundClosure {
    public InitSearchBottomViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.initSearchBottomView_aroundBody2((FantuanSearchFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
