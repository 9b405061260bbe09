package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment$13.onTabSelect}: runs its body,
 * {@code onTabSelectBody}, with the state the woven method packs, in order: the
 * ChannelIndexFragment$13, position, the join point.
 */
public class TabSelectClosure extends AroundClosure {
    public TabSelectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment$13.onTabSelectBody((ChannelIndexFragment$13) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
