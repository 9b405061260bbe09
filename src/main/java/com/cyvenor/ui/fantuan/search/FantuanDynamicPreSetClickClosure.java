package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanDynamicPresenter$14.onPreSetClick}: runs its body,
 * {@code onPreSetClickBody}, with the state the woven method packs, in order: the
 * FantuanDynamicPresenter$14, next, fantuanId, feedId, operator, vl, the join point.
 */
public class FantuanDynamicPreSetClickClosure extends AroundClosure {
    public FantuanDynamicPreSetClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanDynamicPresenter$14.onPreSetClickBody((FantuanDynamicPresenter$14) st[0], Conversions.booleanValue(st[1]), (String) st[2], (String) st[3], Conversions.intValue(st[4]), Conversions.intValue(st[5]), (JoinPoint) st[6]);
        return null;
    }
}
