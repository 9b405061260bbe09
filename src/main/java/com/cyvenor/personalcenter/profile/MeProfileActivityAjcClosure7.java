package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure7 extends AroundClosure {
    public MeProfileActivityAjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Two slots, the activity then the JoinPoint; a wrong order fails the casts. Run returns
        // null after aroundBody6.
        MeProfileActivity.aroundBody6((MeProfileActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
