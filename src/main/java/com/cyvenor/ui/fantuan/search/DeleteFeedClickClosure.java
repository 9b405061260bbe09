package com.cyvenor.ui.fantuan.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanDynamicPresenter$8.onDeleteFeedClick}: runs its body,
 * {@code onDeleteFeedClick_aroundBody8}, with the state the woven method packs, in order: the
 * FantuanDynamicPresenter$8, cmd, the join point.
 */
public class DeleteFeedClickClosure extends AroundClosure {
    public DeleteFeedClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanDynamicPresenter$8.onDeleteFeedClick_aroundBody8((FantuanDynamicPresenter$8) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
