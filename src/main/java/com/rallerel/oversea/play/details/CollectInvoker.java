package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onCollect}: runs its body,
 * {@code onCollect_aroundBody86}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class CollectInvoker extends AroundClosure {
    public CollectInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onCollect_aroundBody86((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
