/*
 * Replays an around-advised MeProfileActivity call by unpacking the stored state into
 * aroundBody38; the run parameter is unused, so the values fixed at construction always apply.
 */
package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure39 extends AroundClosure {
    public MeProfileActivityAjcClosure39(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The two arguments at slots 1 and 2 each pass through Conversions.a, and so does the
        // result before it is returned; the target is at 0 and the join point at 3.
        return Conversions.a(MeProfileActivity.aroundBody38((MeProfileActivity) state[0], Conversions.a(state[1]),
                Conversions.a(state[2]), (JoinPoint) state[3]));
    }
}
