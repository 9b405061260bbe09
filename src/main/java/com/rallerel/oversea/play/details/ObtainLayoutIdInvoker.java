package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.obtainLayoutResourceId}: runs its body,
 * {@code obtainLayoutResourceId_aroundBody2}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class ObtainLayoutIdInvoker extends AroundClosure {
    public ObtainLayoutIdInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(DetailsFragment.obtainLayoutResourceId_aroundBody2((DetailsFragment) st[0], (JoinPoint) st[1]));
    }
}
