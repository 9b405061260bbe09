/*
 * Replays an around-advised MeProfileActivity call: the constructor keeps the captured values as
 * state, and run unpacks them into aroundBody28, ignoring the args it is handed.
 */
package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the woven body of a MeProfileActivity method. */
public class MeProfileActivityAjcClosure29 extends AroundClosure {
    public MeProfileActivityAjcClosure29(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order must match the advice's packing: the target at 0, the argument at 1 (passed
        // through Conversions.e) and the join point at 2.
        return MeProfileActivity.aroundBody28((MeProfileActivity) state[0], Conversions.e(state[1]),
                (JoinPoint) state[2]);
    }
}
