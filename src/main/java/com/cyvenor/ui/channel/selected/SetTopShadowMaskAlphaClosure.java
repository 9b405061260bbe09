package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#applyTopShadowMaskAlpha. */
public class SetTopShadowMaskAlphaClosure extends AroundClosure {
    public SetTopShadowMaskAlphaClosure(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        // State holds the fragment, a value and the join point. Index 1 goes through e.c before
        // applyTopShadowMaskAlpha; null is returned.
        Object obj = this.state[0];
        ChannelIndexFragment.applyTopShadowMaskAlpha((ChannelIndexFragment) obj, org.aspectj.runtime.internal.Conversions.floatValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
