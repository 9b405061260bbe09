package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.backPressed}: runs its body,
 * {@code backPressed_aroundBody66}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class BackPressedInvoker extends AroundClosure {
    public BackPressedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(DetailsFragment.backPressed_aroundBody66((DetailsFragment) st[0], (JoinPoint) st[1]));
    }
}
