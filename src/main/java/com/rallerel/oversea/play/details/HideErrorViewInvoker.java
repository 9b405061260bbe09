package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.hideErrorView}: runs its body,
 * {@code hideErrorView_aroundBody64}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class HideErrorViewInvoker extends AroundClosure {
    public HideErrorViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.hideErrorView_aroundBody64((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
