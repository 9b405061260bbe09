package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class ListenerTransportStateClosure extends JoinPointInvoker {
    public ListenerTransportStateClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must hold a String or null; any other type in that slot throws ClassCastException
        // here.
        CastManager$7.onTransportStateBody((CastManager$7) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
