package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.prepareVideoForPlayer}: runs its body,
 * {@code prepareVideoForPlayer_aroundBody32}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class PrepareVideoInvoker extends AroundClosure {
    public PrepareVideoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.prepareVideoForPlayer_aroundBody32((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
