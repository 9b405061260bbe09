package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanDynamicPresenter$9.onCancelClick}: runs its body,
 * {@code onCancelClick_aroundBody2}, with the state the woven method packs, in order: the
 * FantuanDynamicPresenter$9, the join point.
 */
public class ReportCancelClickClosure extends AroundClosure {
    public ReportCancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanDynamicPresenter$9.onCancelClick_aroundBody2((FantuanDynamicPresenter$9) st[0], (JoinPoint) st[1]);
        return null;
    }
}
