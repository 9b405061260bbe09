/*
 * Around closure that forwards its stored state to ImmersivePlayActivity$2.onPlayAuthResult and
 * returns null.
 */
package com.rallerel.oversea.immersive;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Uses the same five-slot layout as the notifySource invoker: receiver, PlayAuthEntity, two
 * Conversions values, JoinPoint.
 */
public class ImmersivePlayActivity2OnPlayAuthResultInvoker extends AroundClosure {
    /**
     * The array passed here becomes state, and run reads only that array.
     */
    public ImmersivePlayActivity2OnPlayAuthResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 2 is unboxed as an int and slot 3 as a boolean, so whoever builds the array must
        // put the boxed values in exactly those positions.
        ImmersivePlayActivity$2.onPlayAuthResult((ImmersivePlayActivity$2) state[0], (PlayAuthEntity) state[1], Conversions.intValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
