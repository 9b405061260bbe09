package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.setAdVisible}: runs its body,
 * {@code applyAdVisible}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, visible, the join point.
 */
public class SetAdVisibleClosure extends AroundClosure {
    public SetAdVisibleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.applyAdVisible((ChannelIndexFragment) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
