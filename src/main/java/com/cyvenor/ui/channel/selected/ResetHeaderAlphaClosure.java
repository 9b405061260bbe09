package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.resetHeaderAlpha}: runs its body,
 * {@code applyHeaderAlpha}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, percent, the join point.
 */
public class ResetHeaderAlphaClosure extends AroundClosure {
    public ResetHeaderAlphaClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.applyHeaderAlpha((ChannelIndexFragment) st[0], Conversions.floatValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
