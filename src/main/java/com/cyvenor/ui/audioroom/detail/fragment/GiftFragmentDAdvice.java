/*
 * Lets AspectJ around advice proceed into AudioLiveGiftFragment.noArgBody, passing the fragment
 * and join point kept in state slots 0 and 1.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class GiftFragmentDAdvice extends AroundClosure {
    public GiftFragmentDAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        AudioLiveGiftFragment.noArgBody((AudioLiveGiftFragment)state[0], (JoinPoint)state[1]);
        // The advice receives null from run.
        return null;
    }
}
