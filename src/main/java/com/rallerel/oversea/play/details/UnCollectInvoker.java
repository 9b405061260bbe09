package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onUnCollect}: runs its body,
 * {@code onUnCollect_aroundBody88}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class UnCollectInvoker extends AroundClosure {
    public UnCollectInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onUnCollect_aroundBody88((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
