package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.hideLoading}: runs its body,
 * {@code hideLoading_aroundBody60}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class HideLoadingInvoker extends AroundClosure {
    public HideLoadingInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.hideLoading_aroundBody60((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
