package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.beginRefresh}: runs its body,
 * {@code updateTitleHeaderTop_aroundBody36}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class BeginRefreshClosure extends AroundClosure {
    public BeginRefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.updateTitleHeaderTop_aroundBody36((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
