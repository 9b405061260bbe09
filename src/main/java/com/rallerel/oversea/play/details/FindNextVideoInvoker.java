package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.findNextVideo}: runs its body,
 * {@code findNextVideo_aroundBody36}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class FindNextVideoInvoker extends AroundClosure {
    public FindNextVideoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.findNextVideo_aroundBody36((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
