/*
 * An AspectJ around closure that proceeds into VipFragment$2.applyPageSelected with the captured
 * instance and position.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class VipFragment2Action extends AroundClosure {
    public VipFragment2Action(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is the boxed int position, and Conversions.intValue unwraps it. run returns null.
        VipFragment$2.applyPageSelected((VipFragment$2) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
