package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure21 extends AroundClosure {
    public MeProfileActivityAjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is cast to MeProfileActivity and slot 1 to JoinPoint before aroundBody20 runs;
        // run returns null.
        MeProfileActivity.aroundBody20((MeProfileActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
