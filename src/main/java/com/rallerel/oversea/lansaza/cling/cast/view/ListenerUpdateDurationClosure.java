/*
 * Forwards a duration update to CastManager$7.updateDurationBody using the values in the inherited
 * state array, not the args passed to run.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class ListenerUpdateDurationClosure extends JoinPointInvoker {
    public ListenerUpdateDurationClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state[1] holds the boxed duration, which ArgConverter turns into an int; state[2] is the
        // join point.
        CastManager$7.updateDurationBody((CastManager$7) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
