package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.specialStyle}: runs its body,
 * {@code specialStyle_aroundBody26}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class SpecialStyleClosure extends AroundClosure {
    public SpecialStyleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChannelIndexFragment.specialStyle_aroundBody26((ChannelIndexFragment) st[0], (JoinPoint) st[1]));
    }
}
