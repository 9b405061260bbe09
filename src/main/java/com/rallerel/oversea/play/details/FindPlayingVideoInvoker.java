package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.findPlayingVideo}: runs its body,
 * {@code findPlayingVideo_aroundBody34}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class FindPlayingVideoInvoker extends AroundClosure {
    public FindPlayingVideoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.findPlayingVideo_aroundBody34((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
