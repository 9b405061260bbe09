package com.cyvenor.ui.fantuan.search;

import com.cyvenor.ui.fantuan.entity.FantuanReportOptionEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanDynamicPresenter$10.onOptionClick}: runs its body,
 * {@code onOptionClickBody}, with the state the woven method packs, in order: the
 * FantuanDynamicPresenter$10, optionPosition, data, the join point.
 */
public class FantuanDynamicOptionClickClosure extends AroundClosure {
    public FantuanDynamicOptionClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanDynamicPresenter$10.onOptionClickBody((FantuanDynamicPresenter$10) st[0], Conversions.intValue(st[1]), (FantuanReportOptionEntity.DataBean) st[2], (JoinPoint) st[3]);
        return null;
    }
}
