/*
 * Around-closure that unpacks a ControlData$7, a long unboxed via Conversions and a JoinPoint from
 * state slots 0 to 2, calls callbackBody and returns null. The args given to run are ignored.
 */
package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControlData7Closure extends AroundClosure {
    public ControlData7Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ControlData$7.callbackBody((ControlData$7) this.state[0], Conversions.longValue(this.state[1]),
                (JoinPoint) this.state[2]);
        return null;
    }
}
