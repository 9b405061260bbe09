/*
 * Lets AspectJ around advice proceed into AudioLiveGiftFragment.otherValueBody with the fragment,
 * a boxed value and the join point from state slots 0 to 2.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the original method body. */
public class GiftLongArgAdvice extends AroundClosure {
    public GiftLongArgAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Conversions.h turns slot 1 back from its stored object form before the call.
        AudioLiveGiftFragment.otherValueBody((AudioLiveGiftFragment)state[0], Conversions.h(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
