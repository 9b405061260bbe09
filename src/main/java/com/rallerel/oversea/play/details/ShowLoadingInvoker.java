package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.showLoading}: runs its body,
 * {@code showLoading_aroundBody58}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class ShowLoadingInvoker extends AroundClosure {
    public ShowLoadingInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.showLoading_aroundBody58((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
