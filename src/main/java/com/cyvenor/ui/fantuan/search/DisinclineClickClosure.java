package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanDynamicPresenter$8.onDisinclineClick}: runs its body,
 * {@code onDisinclineClick_aroundBody12}, with the state the woven method packs, in order: the
 * FantuanDynamicPresenter$8, the join point.
 */
public class DisinclineClickClosure extends AroundClosure {
    public DisinclineClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanDynamicPresenter$8.onDisinclineClick_aroundBody12((FantuanDynamicPresenter$8) st[0], (JoinPoint) st[1]);
        return null;
    }
}
