package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.requestVideoInfo}: runs its body,
 * {@code requestVideoInfo_aroundBody18}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class RequestVideoInfoInvoker extends AroundClosure {
    public RequestVideoInfoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.requestVideoInfo_aroundBody18((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
