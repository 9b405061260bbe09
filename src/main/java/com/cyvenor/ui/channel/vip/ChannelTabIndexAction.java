/*
 * An AspectJ around closure that proceeds into VipFragment.ChannelTabProvider.highlightTab with a
 * captured tab index.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ChannelTabIndexAction extends AroundClosure {
    public ChannelTabIndexAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 holds the index as a boxed number, and Conversions.intValue unwraps it before the
        // call.
        VipFragment.ChannelTabProvider.highlightTab((VipFragment.ChannelTabProvider) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
