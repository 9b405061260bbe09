package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure37 extends AroundClosure {
    public MeProfileActivityAjcClosure37(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Returns the body's result directly; state must hold the activity in slot 0 and the
        // JoinPoint in slot 1.
        return MeProfileActivity.aroundBody36((MeProfileActivity) state[0], (JoinPoint) state[1]);
    }
}
