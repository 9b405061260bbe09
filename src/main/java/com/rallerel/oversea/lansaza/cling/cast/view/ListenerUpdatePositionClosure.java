package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class ListenerUpdatePositionClosure extends JoinPointInvoker {
    public ListenerUpdatePositionClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // The int position sits at slot 1 between the listener and the join point; the run
        // argument never reaches the body.
        CastManager$7.updatePositionBody((CastManager$7) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
