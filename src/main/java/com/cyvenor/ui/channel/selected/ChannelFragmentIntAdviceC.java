package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.scrollTo}: runs its body, {@code scrollToBody},
 * with the state the woven method packs, in order: the ChannelIndexFragment, position, the join
 * point.
 */
public class ChannelFragmentIntAdviceC extends AroundClosure {
    public ChannelFragmentIntAdviceC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.scrollToBody((ChannelIndexFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
