package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a DistrictHelper method. */
public class DistrictHelperAjcClosure3 extends AroundClosure {
    public DistrictHelperAjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the same two-slot layout as closure 1 but calls aroundBody2; run always returns
        // null.
        DistrictHelper.aroundBody2((DistrictHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
