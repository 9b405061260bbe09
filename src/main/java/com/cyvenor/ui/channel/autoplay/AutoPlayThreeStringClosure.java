/*
 * Around-advice closure that forwards a view, three strings and a join point to
 * AutoPlayModuleView.applyStringTriple and returns null.
 */
package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoPlayThreeStringClosure extends AroundClosure {
    public AutoPlayThreeStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Reads five slots from the constructor's state in packing order.
        AutoPlayModuleView.applyStringTriple((AutoPlayModuleView) state2[0], (String) state2[1], (String) state2[2], (String) state2[3], (JoinPoint) state2[4]);
        return null;
    }
}
