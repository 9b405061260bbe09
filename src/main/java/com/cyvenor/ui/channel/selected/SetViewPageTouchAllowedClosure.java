package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#applyViewPageTouchAllowed. */
public class SetViewPageTouchAllowedClosure extends AroundClosure {
    public SetViewPageTouchAllowedClosure(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        // Despite the class name, only one value is read: the state order is fragment, value, join
        // point. Index 1 goes through e.h.
        Object obj = this.state[0];
        ChannelIndexFragment.applyViewPageTouchAllowed((ChannelIndexFragment) obj, org.aspectj.runtime.internal.Conversions.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
