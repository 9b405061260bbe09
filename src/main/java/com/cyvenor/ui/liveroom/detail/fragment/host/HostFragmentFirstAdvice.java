package com.cyvenor.ui.liveroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes a woven body of the host fragment's first anonymous class.
 */
public class HostFragmentFirstAdvice extends AroundClosure {
    /**
     * Expects a LiveHostFragment$1 instance in slot zero and the join point in slot one.
     */
    public HostFragmentFirstAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveHostFragment$1.initLifeCycleAroundBody((LiveHostFragment$1) state[0], (JoinPoint) state[1]);
        // Always returns null to the caller of proceed.
        return null;
    }
}
