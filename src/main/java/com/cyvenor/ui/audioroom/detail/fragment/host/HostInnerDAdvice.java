/*
 * Lets AspectJ around advice proceed into AudioLiveHostFragment$4.innerBody with the $4 instance
 * and join point stored in state.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class HostInnerDAdvice extends AroundClosure {
    public HostInnerDAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Run's own argument array is unused.
        AudioLiveHostFragment$4.innerBody((AudioLiveHostFragment$4)state[0], (JoinPoint)state[1]);
        return null;
    }
}
