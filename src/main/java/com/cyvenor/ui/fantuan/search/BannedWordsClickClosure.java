package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanDynamicPresenter$8.onBannedWordsClick}: runs its body,
 * {@code onBannedWordsClick_aroundBody6}, with the state the woven method packs, in order: the
 * FantuanDynamicPresenter$8, cmd, the join point.
 */
public class BannedWordsClickClosure extends AroundClosure {
    public BannedWordsClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanDynamicPresenter$8.onBannedWordsClick_aroundBody6((FantuanDynamicPresenter$8) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
