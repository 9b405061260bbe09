package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexFragment.requestRefreshAd}: runs its body,
 * {@code requestRefreshAdData_aroundBody32}, with the state the woven method packs, in order: the
 * ChannelIndexFragment, the join point.
 */
public class RequestRefreshAdClosure extends AroundClosure {
    public RequestRefreshAdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.requestRefreshAdData_aroundBody32((ChannelIndexFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
