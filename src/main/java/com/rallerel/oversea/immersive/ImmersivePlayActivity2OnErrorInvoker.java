package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * onError takes slot 1 through Conversions.intValue. Slot 2 must be the JoinPoint, or the cast throws.
 */
public class ImmersivePlayActivity2OnErrorInvoker extends AroundClosure {
    public ImmersivePlayActivity2OnErrorInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayActivity$2.onError((ImmersivePlayActivity$2) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
