package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onLike}: runs its body, {@code onLike_aroundBody68},
 * with the state the woven method packs, in order: the DetailsFragment, the join point.
 */
public class OnLikeInvoker extends AroundClosure {
    public OnLikeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onLike_aroundBody68((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
