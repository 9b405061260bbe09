/*
 * Around-advice closure that forwards a view, two strings, a converted value and a join point to
 * AutoPlayModuleView.applyStringAndInt and returns null.
 */
package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AutoPlayStringIntClosure extends AroundClosure {
    public AutoPlayStringIntClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Five slots are read in order; slot 3 goes through Conversions.a.
        AutoPlayModuleView.applyStringAndInt((AutoPlayModuleView) state2[0], (String) state2[1], (String) state2[2], Conversions.a(state2[3]), (JoinPoint) state2[4]);
        return null;
    }
}
