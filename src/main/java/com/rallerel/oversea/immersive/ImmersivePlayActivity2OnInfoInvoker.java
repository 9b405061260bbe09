package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Slot 1 goes through Conversions.intValue instead of a cast. Slots 0 and 2 are cast directly.
 */
public class ImmersivePlayActivity2OnInfoInvoker extends AroundClosure {
    public ImmersivePlayActivity2OnInfoInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$2.onInfo((ImmersivePlayActivity$2) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
