package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.getCurrentUserVisible}: runs its body,
 * {@code isVisibleForUser}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class ChannelFragmentReturnAdviceC extends AroundClosure {
    public ChannelFragmentReturnAdviceC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChannelIndexFragment.isVisibleForUser((ChannelIndexFragment) st[0], (JoinPoint) st[1]));
    }
}
