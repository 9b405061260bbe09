package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.bannerExposured}: runs its body,
 * {@code bannerExposuredBody}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, position, data, viewHolder, the join point.
 */
public class ChannelFragmentMixedAdvice extends AroundClosure {
    public ChannelFragmentMixedAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.bannerExposuredBody((ChannelIndexFragment) st[0], Conversions.intValue(st[1]), (Object) st[2], (Object) st[3], (JoinPoint) st[4]);
        return null;
    }
}
