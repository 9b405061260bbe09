package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure13 extends AroundClosure {
    public MeProfileActivityAjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // aroundBody12 gets slot 0 as the activity and slot 1 as the JoinPoint; only null is
        // returned.
        MeProfileActivity.aroundBody12((MeProfileActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
