package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#applyVisibleTab. */
public class VisibleTabClosure extends AroundClosure {
    public VisibleTabClosure(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        // State holds the fragment, a value and the join point, in that order. Index 1 goes
        // through e.h before the call.
        Object obj = this.state[0];
        ChannelIndexFragment.applyVisibleTab((ChannelIndexFragment) obj, org.aspectj.runtime.internal.Conversions.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
