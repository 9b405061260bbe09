/*
 * Around-advice closure that calls AutoPlayModuleView.getValueC and returns its result passed
 * through Conversions.a.
 */
package com.cyvenor.ui.channel.autoplay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AutoPlayValueClosureC extends AroundClosure {
    public AutoPlayValueClosureC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // The converted result becomes run's return value.
        return Conversions.a(AutoPlayModuleView.getValueC((AutoPlayModuleView) state2[0], (JoinPoint) state2[1]));
    }
}
