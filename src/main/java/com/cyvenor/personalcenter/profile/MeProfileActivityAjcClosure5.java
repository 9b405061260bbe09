/*
 * Replays an around-advised MeProfileActivity call: run ignores its parameter and feeds the
 * constructor's state into aroundBody4.
 */
package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure5 extends AroundClosure {
    public MeProfileActivityAjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument at slot 1 and the returned value both pass through Conversions.a; the
        // target is at 0 and the join point at 2.
        return Conversions.a(MeProfileActivity.aroundBody4((MeProfileActivity) state[0], Conversions.a(state[1]),
                (JoinPoint) state[2]));
    }
}
