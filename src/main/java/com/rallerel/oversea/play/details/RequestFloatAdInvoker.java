package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.requestFloatAd}: runs its body,
 * {@code requestFloatAd_aroundBody126}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class RequestFloatAdInvoker extends AroundClosure {
    public RequestFloatAdInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.requestFloatAd_aroundBody126((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
