package com.cyvenor.ui.liveroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes the woven body of the host fragment's fourth anonymous class.
 */
public class HostFragmentThirdAdvice extends AroundClosure {
    /**
     * Calls the body on LiveHostFragment$4, so slot zero must be an instance of that class.
     */
    public HostFragmentThirdAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveHostFragment$4.runAroundBody((LiveHostFragment$4) state[0], (JoinPoint) state[1]);
        // Always returns null to the caller of proceed.
        return null;
    }
}
