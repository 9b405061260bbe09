package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.setRequestingPreByDt}: runs its body,
 * {@code setRequestingPreByDt_aroundBody100}, with the state the woven method packs, in order: the
 * DetailsFragment, dt, isRequesting, the join point.
 */
public class SetRequestingPreByDtInvoker extends AroundClosure {
    public SetRequestingPreByDtInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.setRequestingPreByDt_aroundBody100((DetailsFragment) st[0], Conversions.intValue(st[1]), Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
