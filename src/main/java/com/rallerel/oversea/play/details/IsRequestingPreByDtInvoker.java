package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.isRequestingPreByDt}: runs its body,
 * {@code isRequestingPreByDt_aroundBody98}, with the state the woven method packs, in order: the
 * DetailsFragment, dt, the join point.
 */
public class IsRequestingPreByDtInvoker extends AroundClosure {
    public IsRequestingPreByDtInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(DetailsFragment.isRequestingPreByDt_aroundBody98((DetailsFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
