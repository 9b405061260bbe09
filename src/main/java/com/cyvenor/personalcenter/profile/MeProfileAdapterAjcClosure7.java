/*
 * Replays an around-advised MeProfileAdapter call: run ignores its parameter and passes the stored
 * state to aroundBody6.
 */
package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the woven body of a MeProfileAdapter method. */
public class MeProfileAdapterAjcClosure7 extends AroundClosure {
    public MeProfileAdapterAjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument at slot 1 goes through Conversions.e; the result is returned as aroundBody6
        // gives it.
        return MeProfileAdapter.aroundBody6((MeProfileAdapter) state[0], Conversions.e(state[1]),
                (JoinPoint) state[2]);
    }
}
