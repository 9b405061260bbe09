/*
 * Around-advice closure that forwards a view, two strings and a join point to
 * AutoPlayModuleView.applyStrings and returns null.
 */
package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoPlayTwoStringClosure extends AroundClosure {
    public AutoPlayTwoStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Slot order is view, first string, second string, join point.
        AutoPlayModuleView.applyStrings((AutoPlayModuleView) state2[0], (String) state2[1], (String) state2[2], (JoinPoint) state2[3]);
        return null;
    }
}
