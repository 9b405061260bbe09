package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure9 extends AroundClosure {
    public MeProfileActivityAjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order matters: the activity is cast first and the JoinPoint second. The body's
        // outcome is never returned.
        MeProfileActivity.aroundBody8((MeProfileActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
