/*
 * Around-closure for requestModuleList: it unboxes the captured refershAll with
 * Conversions.booleanValue and passes the presenter, flag and join point to refreshCachedCards.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MainMeRefreshClosure extends AroundClosure {

    public MainMeRefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MainMePresenter.refreshCachedCards((MainMePresenter) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
