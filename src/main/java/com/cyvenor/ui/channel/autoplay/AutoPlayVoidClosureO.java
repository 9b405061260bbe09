/*
 * Around-advice closure that runs AutoPlayModuleView.performO on its captured view and join point
 * and returns null.
 */
package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoPlayVoidClosureO extends AroundClosure {
    public AutoPlayVoidClosureO(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Slot 0 is the view and slot 1 the join point.
        AutoPlayModuleView.performO((AutoPlayModuleView) state2[0], (JoinPoint) state2[1]);
        return null;
    }
}
