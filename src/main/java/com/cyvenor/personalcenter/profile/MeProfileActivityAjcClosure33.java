package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure33 extends AroundClosure {
    public MeProfileActivityAjcClosure33(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Returns the result of aroundBody32 as is; state holds the activity, then the JoinPoint.
        return MeProfileActivity.aroundBody32((MeProfileActivity) state[0], (JoinPoint) state[1]);
    }
}
