/*
 * An AspectJ around closure that proceeds into VipFragment.ChannelTabProvider.clearTabViews for
 * the captured provider.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ChannelTabAction extends AroundClosure {
    public ChannelTabAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the provider and state[1] the JoinPoint. null is returned.
        VipFragment.ChannelTabProvider.clearTabViews((VipFragment.ChannelTabProvider) state[0], (JoinPoint) state[1]);
        return null;
    }
}
