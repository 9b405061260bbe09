package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.findExposuredItemView}: runs its body,
 * {@code updateExposuredItems_aroundBody0}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class FindExposuredItemViewClosure extends AroundClosure {
    public FindExposuredItemViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.updateExposuredItems_aroundBody0((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
