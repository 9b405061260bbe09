/*
 * Forwards an advised call to AudioLiveHostFragment$1.innerBody with the $1 instance and join
 * point stored in state.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class HostFragmentInnerAdvice extends AroundClosure {
    public HostFragmentInnerAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Slot 0 must be an AudioLiveHostFragment$1 or the cast throws.
        AudioLiveHostFragment$1.innerBody((AudioLiveHostFragment$1)state[0], (JoinPoint)state[1]);
        return null;
    }
}
