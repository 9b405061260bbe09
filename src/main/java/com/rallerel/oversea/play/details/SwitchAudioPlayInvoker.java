package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.switchAudioPlay}: runs its body,
 * {@code switchAudioPlay_aroundBody106}, with the state the woven method packs, in order: the
 * DetailsFragment, clipId, the join point.
 */
public class SwitchAudioPlayInvoker extends AroundClosure {
    public SwitchAudioPlayInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.switchAudioPlay_aroundBody106((DetailsFragment) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
