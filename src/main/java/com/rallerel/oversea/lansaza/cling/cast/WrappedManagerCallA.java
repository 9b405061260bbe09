/*
 * Lets the aspect query the active state. The primitive boolean result is boxed through
 * ArgConverter.toBooleanObject because run must return an Object; the slots are the manager, then
 * the JoinPoint.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.isActiveState and boxes the result.
public class WrappedManagerCallA extends JoinPointInvoker {
    public WrappedManagerCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.toBooleanObject(DLNAManager.isActiveState((DLNAManager)state[0], (JoinPoint)state[1]));
    }
}
