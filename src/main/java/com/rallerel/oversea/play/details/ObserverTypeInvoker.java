package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.observerType}: runs its body,
 * {@code observerType_aroundBody128}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class ObserverTypeInvoker extends AroundClosure {
    public ObserverTypeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DetailsFragment.observerType_aroundBody128((DetailsFragment) st[0], (JoinPoint) st[1]);
    }
}
