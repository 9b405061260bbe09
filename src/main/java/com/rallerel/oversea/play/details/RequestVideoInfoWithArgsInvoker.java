package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.requestVideoInfo}: runs its body,
 * {@code requestVideoInfo_aroundBody20}, with the state the woven method packs, in order: the
 * DetailsFragment, vid, cid, pid, the join point.
 */
public class RequestVideoInfoWithArgsInvoker extends AroundClosure {
    public RequestVideoInfoWithArgsInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.requestVideoInfo_aroundBody20((DetailsFragment) st[0], (String) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
