package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure19 extends AroundClosure {
    public MeProfileActivityAjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the same String-argument layout as closure 17, routed to aroundBody18; run always
        // returns null.
        MeProfileActivity.aroundBody18((MeProfileActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
