package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.handleModuleRequest}: runs its body,
 * {@code handleModuleRequest_aroundBody24}, with the state the woven method packs, in order: the
 * DetailsFragment, isRefresh, the join point.
 */
public class HandleModuleRequestInvoker extends AroundClosure {
    public HandleModuleRequestInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.handleModuleRequest_aroundBody24((DetailsFragment) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
