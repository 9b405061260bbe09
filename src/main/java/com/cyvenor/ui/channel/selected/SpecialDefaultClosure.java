package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.specialDefault}: runs its body,
 * {@code specialDefault_aroundBody28}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class SpecialDefaultClosure extends AroundClosure {
    public SpecialDefaultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChannelIndexFragment.specialDefault_aroundBody28((ChannelIndexFragment) st[0], (JoinPoint) st[1]));
    }
}
