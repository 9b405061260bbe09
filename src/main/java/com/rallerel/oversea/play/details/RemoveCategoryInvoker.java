package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.removeCategory}: runs its body,
 * {@code removeCategory_aroundBody16}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class RemoveCategoryInvoker extends AroundClosure {
    public RemoveCategoryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.removeCategory_aroundBody16((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
