package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanDynamicPresenter$8.onTopClick}: runs its body,
 * {@code onTopClick_aroundBody0}, with the state the woven method packs, in order: the
 * FantuanDynamicPresenter$8, isCancel, the join point.
 */
public class TopClickClosure extends AroundClosure {
    public TopClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanDynamicPresenter$8.onTopClick_aroundBody0((FantuanDynamicPresenter$8) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
