package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure25 extends AroundClosure {
    public MeProfileActivityAjcClosure25(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The two-slot state is cast in order, activity then JoinPoint; run returns null
        // regardless of the body.
        MeProfileActivity.aroundBody24((MeProfileActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
