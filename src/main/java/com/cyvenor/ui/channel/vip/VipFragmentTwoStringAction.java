/*
 * An AspectJ around closure that proceeds into VipFragment.onChannelLoadResult with two captured
 * ints and two strings.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class VipFragmentTwoStringAction extends AroundClosure {
    public VipFragmentTwoStringAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 are boxed ints unwrapped by Conversions.intValue. Slots 3 and 4 are
        // Strings, and slot 5 is the JoinPoint.
        VipFragment.onChannelLoadResult((VipFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
