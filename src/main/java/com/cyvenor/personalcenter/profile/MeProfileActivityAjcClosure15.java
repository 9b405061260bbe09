package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure15 extends AroundClosure {
    public MeProfileActivityAjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unlike the closures that return null, this one returns the body's result unchanged;
        // slots are the activity, then the JoinPoint.
        return MeProfileActivity.aroundBody14((MeProfileActivity) state[0], (JoinPoint) state[1]);
    }
}
