package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.resetData}: runs its body,
 * {@code resetData_aroundBody56}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class ResetDataInvoker extends AroundClosure {
    public ResetDataInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.resetData_aroundBody56((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
