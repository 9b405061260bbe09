package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.checkInvalidView}: runs its body,
 * {@code checkInvalidView_aroundBody144}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class CheckInvalidViewInvoker extends AroundClosure {
    public CheckInvalidViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(DetailsFragment.checkInvalidView_aroundBody144((DetailsFragment) st[0], (JoinPoint) st[1]));
    }
}
