package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.onAudioClick}: runs its body,
 * {@code onAudioClick_aroundBody110}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class AudioClickInvoker extends AroundClosure {
    public AudioClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.onAudioClick_aroundBody110((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
