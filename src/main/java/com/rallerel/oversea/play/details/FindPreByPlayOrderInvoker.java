package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.findPreVideoByPlayOder}: runs its body,
 * {@code findPreVideoByPlayOder_aroundBody46}, with the state the woven method packs, in order:
 * the DetailsFragment, the join point.
 */
public class FindPreByPlayOrderInvoker extends AroundClosure {
    public FindPreByPlayOrderInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.findPreVideoByPlayOder_aroundBody46((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
