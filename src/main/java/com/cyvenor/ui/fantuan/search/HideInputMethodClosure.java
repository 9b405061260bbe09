package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanSearchFragment.hideInputMethod}: runs its body,
 * {@code hideInputMethod_aroundBody20}, with the state the woven method packs, in order: the
 * FantuanSearchFragment, the join point.
 */
public class HideInputMethodClosure extends AroundClosure {
    public HideInputMethodClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanSearchFragment.hideInputMethod_aroundBody20((FantuanSearchFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
