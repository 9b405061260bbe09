/*
 * Around-advice closure that forwards a view, two strings and a join point to
 * AutoPlayModuleView.handleStringPair and returns null.
 */
package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoPlayStringPairClosure extends AroundClosure {
    public AutoPlayStringPairClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Slots 1 and 2 are cast to String, so a non-string there fails at run time.
        AutoPlayModuleView.handleStringPair((AutoPlayModuleView) state2[0], (String) state2[1], (String) state2[2], (JoinPoint) state2[3]);
        return null;
    }
}
