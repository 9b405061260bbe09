package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.isLastVideo}: runs its body,
 * {@code isLastVideo_aroundBody48}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class IsLastVideoInvoker extends AroundClosure {
    public IsLastVideoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(DetailsFragment.isLastVideo_aroundBody48((DetailsFragment) st[0], (JoinPoint) st[1]));
    }
}
