/*
 * Around-advice closure that, when run, calls AutoPlayModuleView$10.invokeBody with the captured
 * callback and join point and returns null.
 */
package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoPlayDispatchClosure extends AroundClosure {
    public AutoPlayDispatchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Slot 0 must hold the callback and slot 1 the join point.
        AutoPlayModuleView$10.invokeBody((AutoPlayModuleView$10) state2[0], (JoinPoint) state2[1]);
        return null;
    }
}
