/*
 * Around-advice closure that passes its captured view, converted int slot and join point to
 * AutoPlayModuleView.setIntValue, then returns null.
 */
package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AutoPlayIntSetterClosure extends AroundClosure {
    public AutoPlayIntSetterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Uses the constructor's state, not run's argument; slot 1 is converted with Conversions.h
        // before the call.
        AutoPlayModuleView.setIntValue((AutoPlayModuleView) state2[0], Conversions.h(state2[1]), (JoinPoint) state2[2]);
        return null;
    }
}
