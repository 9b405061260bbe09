package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a DistrictHelper method. */
public class DistrictHelperAjcClosure1 extends AroundClosure {
    public DistrictHelperAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the DistrictHelper and slot 1 its JoinPoint; run always returns null.
        DistrictHelper.aroundBody0((DistrictHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
