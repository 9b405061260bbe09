package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.showErrorView}: runs its body,
 * {@code showErrorView_aroundBody62}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class ShowErrorViewInvoker extends AroundClosure {
    public ShowErrorViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.showErrorView_aroundBody62((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
