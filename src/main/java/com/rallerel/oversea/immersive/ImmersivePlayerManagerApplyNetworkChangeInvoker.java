/*
 * Around closure that calls ImmersivePlayerManager.applyNetworkChange with the manager from state
 * slot 0, then returns null.
 */
package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Slot 1 passes through Conversions.intValue before reaching applyNetworkChange. Slot 2 must be the
 * JoinPoint.
 */
public class ImmersivePlayerManagerApplyNetworkChangeInvoker extends AroundClosure {
    /**
     * The array given here is kept as state. run reads only that array and ignores the args it
     * receives.
     */
    public ImmersivePlayerManagerApplyNetworkChangeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayerManager.applyNetworkChange((ImmersivePlayerManager) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
