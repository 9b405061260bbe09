/*
 * Defers the manager's long-value setter for the aspect. Slot 1 holds the boxed value, which
 * ArgConverter.toLongValue unboxes into a long; slot 0 is the manager and slot 2 the JoinPoint.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.doSetLongValue with the captured arguments.
public class VoidManagerLongCallB extends JoinPointInvoker {
    public VoidManagerLongCallB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DLNAManager.doSetLongValue((DLNAManager)state[0], ArgConverter.toLongValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
