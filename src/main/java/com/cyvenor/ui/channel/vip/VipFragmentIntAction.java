/*
 * An AspectJ around closure that proceeds into VipFragment.onVipBarClicked with the captured
 * fragment and int.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class VipFragmentIntAction extends AroundClosure {
    public VipFragmentIntAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.intValue unwraps the boxed value held in slot 1 before the call.
        VipFragment.onVipBarClicked((VipFragment) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
