package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.findNextBySpecified}: runs its body,
 * {@code findNextBySpecified_aroundBody44}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class FindNextBySpecifiedInvoker extends AroundClosure {
    public FindNextBySpecifiedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.findNextBySpecified_aroundBody44((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
