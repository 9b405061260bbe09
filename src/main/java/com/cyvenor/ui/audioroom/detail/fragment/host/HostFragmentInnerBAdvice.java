/*
 * Proceeds into AudioLiveHostFragment$1.otherInnerBody for AspectJ around advice, with the $1
 * instance and join point stored in state.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class HostFragmentInnerBAdvice extends AroundClosure {
    public HostFragmentInnerBAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        AudioLiveHostFragment$1.otherInnerBody((AudioLiveHostFragment$1)state[0], (JoinPoint)state[1]);
        // The advice receives null from run.
        return null;
    }
}
