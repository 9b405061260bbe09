package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure1 extends AroundClosure {
    public MeProfileActivityAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the MeProfileActivity and slot 1 its JoinPoint; run always returns null.
        MeProfileActivity.aroundBody0((MeProfileActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
