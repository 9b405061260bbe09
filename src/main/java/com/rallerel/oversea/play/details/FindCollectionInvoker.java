package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.findCollection}: runs its body,
 * {@code findCollection_aroundBody52}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class FindCollectionInvoker extends AroundClosure {
    public FindCollectionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.findCollection_aroundBody52((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
