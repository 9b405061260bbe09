/*
 * Replays an around-advised MeProfileAdapter call: the state saved by the constructor is unpacked
 * into aroundBody0, and run's own parameter is ignored.
 */
package com.cyvenor.personalcenter.profile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-advice closure that runs the woven body of a MeProfileAdapter method. */
public class MeProfileAdapterAjcClosure1 extends AroundClosure {
    public MeProfileAdapterAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument at slot 1 and the result both go through Conversions.a; the target is at 0
        // and the join point at 2.
        return Conversions.a(MeProfileAdapter.aroundBody0((MeProfileAdapter) state[0], Conversions.a(state[1]),
                (JoinPoint) state[2]));
    }
}
