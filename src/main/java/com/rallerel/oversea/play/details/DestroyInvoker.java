package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onDestroy}: runs its body,
 * {@code onDestroy_aroundBody130}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class DestroyInvoker extends AroundClosure {
    public DestroyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onDestroy_aroundBody130((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
