/*
 * Proceeds into AudioLiveGiftFragment.valueBody for AspectJ around advice, with the fragment, a
 * boxed value and the join point from state.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original method body. */
public class GiftIdCall extends AroundClosure {
    public GiftIdCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Slot 1 passes through Conversions.h before the call.
        AudioLiveGiftFragment.valueBody((AudioLiveGiftFragment)state[0], Conversions.h(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
