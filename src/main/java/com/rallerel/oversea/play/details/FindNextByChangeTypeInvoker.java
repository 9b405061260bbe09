package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.findNextVideoByChangeType}: runs its body,
 * {@code findNextVideoByChangeType_aroundBody40}, with the state the woven method packs, in order:
 * the DetailsFragment, the join point.
 */
public class FindNextByChangeTypeInvoker extends AroundClosure {
    public FindNextByChangeTypeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.findNextVideoByChangeType_aroundBody40((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
