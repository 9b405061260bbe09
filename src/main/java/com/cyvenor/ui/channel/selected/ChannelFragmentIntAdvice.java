package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.onScrollStateChanged}: runs its body,
 * {@code onScrollStateChangedBody}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, newState, the join point.
 */
public class ChannelFragmentIntAdvice extends AroundClosure {
    public ChannelFragmentIntAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.onScrollStateChangedBody((ChannelIndexFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
