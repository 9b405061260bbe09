package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanDynamicPresenter$10.onCancelClick}: runs its body,
 * {@code onCancelClickBody}, with the state the woven method packs, in order: the
 * FantuanDynamicPresenter$10, the join point.
 */
public class FantuanDynamicCancelClickClosure extends AroundClosure {
    public FantuanDynamicCancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanDynamicPresenter$10.onCancelClickBody((FantuanDynamicPresenter$10) st[0], (JoinPoint) st[1]);
        return null;
    }
}
