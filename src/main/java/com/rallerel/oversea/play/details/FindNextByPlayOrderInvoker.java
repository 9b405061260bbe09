package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.findNextByPlayOder}: runs its body,
 * {@code findNextByPlayOder_aroundBody42}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class FindNextByPlayOrderInvoker extends AroundClosure {
    public FindNextByPlayOrderInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.findNextByPlayOder_aroundBody42((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
