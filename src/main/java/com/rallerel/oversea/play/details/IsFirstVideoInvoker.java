package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.isFirstVideo}: runs its body,
 * {@code isFirstVideo_aroundBody50}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class IsFirstVideoInvoker extends AroundClosure {
    public IsFirstVideoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(DetailsFragment.isFirstVideo_aroundBody50((DetailsFragment) st[0], (JoinPoint) st[1]));
    }
}
