package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.handlerNomalState}: runs its body,
 * {@code setRefreshTitle_aroundBody34}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, normal, the join point.
 */
public class HandlerNomalStateClosure extends AroundClosure {
    public HandlerNomalStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.setRefreshTitle_aroundBody34((ChannelIndexFragment) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
