package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.computeVerticalScrollOffset}: runs its body,
 * {@code computeVerticalScrollOffset_aroundBody24}, with the state the woven method packs, in
 * order: the ChannelIndexFragment, the join point.
 */
public class ComputeVerticalScrollOffsetClosure extends AroundClosure {
    public ComputeVerticalScrollOffsetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ChannelIndexFragment.computeVerticalScrollOffset_aroundBody24((ChannelIndexFragment) st[0], (JoinPoint) st[1]));
    }
}
