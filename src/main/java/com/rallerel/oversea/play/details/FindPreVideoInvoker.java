package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.findPreVideo}: runs its body,
 * {@code findPreVideo_aroundBody38}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class FindPreVideoInvoker extends AroundClosure {
    public FindPreVideoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.findPreVideo_aroundBody38((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
