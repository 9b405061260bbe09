package com.cyvenor.ui.liveroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes another woven body of the host fragment's first anonymous class.
 */
public class HostFragmentSecondAdvice extends AroundClosure {
    /**
     * Uses the same state layout as the first closure, but calls the retry body instead.
     */
    public HostFragmentSecondAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveHostFragment$1.retryAroundBody((LiveHostFragment$1) state[0], (JoinPoint) state[1]);
        // Always returns null to the caller of proceed.
        return null;
    }
}
