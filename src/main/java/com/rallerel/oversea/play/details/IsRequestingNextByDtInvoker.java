package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.isRequestingNextByDt}: runs its body,
 * {@code isRequestingNextByDt_aroundBody94}, with the state the woven method packs, in order: the
 * DetailsFragment, dt, the join point.
 */
public class IsRequestingNextByDtInvoker extends AroundClosure {
    public IsRequestingNextByDtInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(DetailsFragment.isRequestingNextByDt_aroundBody94((DetailsFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
