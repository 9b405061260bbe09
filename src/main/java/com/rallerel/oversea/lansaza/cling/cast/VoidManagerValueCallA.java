/*
 * Defers setting the should-get-position flag. Slot 1 holds the boxed flag, which is passed
 * through ArgConverter.toBooleanValue to get a primitive boolean; slot 0 is the manager, slot 2
 * the JoinPoint.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.doSetShouldGetPosition with the captured arguments.
public class VoidManagerValueCallA extends JoinPointInvoker {
    public VoidManagerValueCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DLNAManager.doSetShouldGetPosition((DLNAManager)state[0], ArgConverter.toBooleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
