package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.setRefreshLayoutTopPadding}: runs its body,
 * {@code applyRefreshLayoutTopPadding}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, topMargin, the join point.
 */
public class SetRefreshLayoutTopPaddingClosure extends AroundClosure {
    public SetRefreshLayoutTopPaddingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.applyRefreshLayoutTopPadding((ChannelIndexFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
