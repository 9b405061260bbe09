package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.resetTopLayout}: runs its body,
 * {@code applyTopLayout}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, padding, the join point.
 */
public class ResetTopLayoutClosure extends AroundClosure {
    public ResetTopLayoutClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.applyTopLayout((ChannelIndexFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
