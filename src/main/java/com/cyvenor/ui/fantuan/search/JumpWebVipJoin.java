package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanSearchFragment.showInputMethod}: runs its body,
 * {@code showInputMethod_aroundBody18}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, the join point.
 */
public class JumpWebVipJoin extends AroundClosure {
    public JumpWebVipJoin(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.showInputMethod_aroundBody18((FantuanSearchFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
