/*
 * Around-advice closure that passes its captured view, converted slot and join point to
 * AutoPlayModuleView.handleIntEvent and returns null.
 */
package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AutoPlayIntVoidClosure extends AroundClosure {
    public AutoPlayIntVoidClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Slot order is view, value, join point, matching how the caller packed the array.
        AutoPlayModuleView.handleIntEvent((AutoPlayModuleView) state2[0], Conversions.h(state2[1]), (JoinPoint) state2[2]);
        return null;
    }
}
