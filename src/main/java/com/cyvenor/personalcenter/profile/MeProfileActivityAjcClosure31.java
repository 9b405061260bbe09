package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure31 extends AroundClosure {
    public MeProfileActivityAjcClosure31(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // There is no argument slot, only the activity then the JoinPoint. Only the body's result
        // passes through Conversions.a before it is returned.
        return Conversions.a(MeProfileActivity.aroundBody30((MeProfileActivity) state[0], (JoinPoint) state[1]));
    }
}
