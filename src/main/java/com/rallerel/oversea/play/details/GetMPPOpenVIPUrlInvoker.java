package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.getMPPOpenVIPUrl}: runs its body,
 * {@code getMPPOpenVIPUrl_aroundBody84}, with the state the woven method packs, in order: the
 * DetailsFragment, url, vid, cid, the join point.
 */
public class GetMPPOpenVIPUrlInvoker extends AroundClosure {
    public GetMPPOpenVIPUrlInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DetailsFragment.getMPPOpenVIPUrl_aroundBody84((DetailsFragment) st[0], (String) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
    }
}
