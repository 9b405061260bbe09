package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.onScrolled}: runs its body,
 * {@code handleScrollOffset}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, dy, the join point.
 */
public class ChannelFragmentIntAdviceB extends AroundClosure {
    public ChannelFragmentIntAdviceB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.handleScrollOffset((ChannelIndexFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
