package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.isCurrentTab}: runs its body,
 * {@code isCurrentTab_aroundBody6}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class IsCurrentTabClosure extends AroundClosure {
    public IsCurrentTabClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(ChannelIndexFragment.isCurrentTab_aroundBody6((ChannelIndexFragment) st[0], (JoinPoint) st[1]));
    }
}
