package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure17 extends AroundClosure {
    public MeProfileActivityAjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Three slots: the activity, a String argument, then the JoinPoint; a non-String in slot 1
        // fails the cast.
        MeProfileActivity.aroundBody16((MeProfileActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
