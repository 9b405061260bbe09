package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.refreshComplete}: runs its body,
 * {@code refreshComplete_aroundBody22}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, success, the join point.
 */
public class RefreshCompleteClosure extends AroundClosure {
    public RefreshCompleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.refreshComplete_aroundBody22((ChannelIndexFragment) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
