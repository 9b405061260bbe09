package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure27 extends AroundClosure {
    public MeProfileActivityAjcClosure27(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be the activity and slot 1 the JoinPoint for aroundBody26; run always
        // returns null.
        MeProfileActivity.aroundBody26((MeProfileActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
