package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure3 extends AroundClosure {
    public MeProfileActivityAjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the same two-slot layout as closure 1, routed to aroundBody2; the result of run is
        // always null.
        MeProfileActivity.aroundBody2((MeProfileActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
