/*
 * An AspectJ around closure that proceeds into VipFragment.handleVisibilityChange with the
 * captured fragment and flag.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class VipFragmentIndexAction extends AroundClosure {
    public VipFragmentIndexAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is a boxed boolean unwrapped by Conversions.booleanValue. Slot 2 is the
        // JoinPoint.
        VipFragment.handleVisibilityChange((VipFragment) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
