package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanDynamicPresenter$8.onReportClick}: runs its body,
 * {@code onReportClick_aroundBody10}, with the state the woven method packs, in order: the
 * FantuanDynamicPresenter$8, the join point.
 */
public class ReportClickClosure extends AroundClosure {
    public ReportClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanDynamicPresenter$8.onReportClick_aroundBody10((FantuanDynamicPresenter$8) st[0], (JoinPoint) st[1]);
        return null;
    }
}
