/*
 * Forwards an advised call to AudioLiveGiftFragment.otherNoArgBody, passing the fragment and join
 * point kept in state slots 0 and 1.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class GiftFragmentEAdvice extends AroundClosure {
    public GiftFragmentEAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Run's own argument array is unused.
        AudioLiveGiftFragment.otherNoArgBody((AudioLiveGiftFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
