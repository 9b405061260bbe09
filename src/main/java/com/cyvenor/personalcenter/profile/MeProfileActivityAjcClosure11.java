package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure11 extends AroundClosure {
    public MeProfileActivityAjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The array must hold the activity, then the JoinPoint; run yields null whatever the body
        // does.
        MeProfileActivity.aroundBody10((MeProfileActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
