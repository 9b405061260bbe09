package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.onStart}: runs its body,
 * {@code onStart_aroundBody16}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class OnStartClosure extends AroundClosure {
    public OnStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.onStart_aroundBody16((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
