package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure23 extends AroundClosure {
    public MeProfileActivityAjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expects the activity, then the JoinPoint; any return value of aroundBody22 is dropped
        // and null returned.
        MeProfileActivity.aroundBody22((MeProfileActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
