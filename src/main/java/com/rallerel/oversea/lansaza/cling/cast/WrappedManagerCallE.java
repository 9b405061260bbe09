/*
 * Lets the aspect read the media duration. The long result is boxed through
 * ArgConverter.toLongObject for run's Object return; slot 0 holds the manager and slot 1 the
 * JoinPoint.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.readDuration and boxes the result.
public class WrappedManagerCallE extends JoinPointInvoker {
    public WrappedManagerCallE(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.toLongObject(DLNAManager.readDuration((DLNAManager)state[0], (JoinPoint)state[1]));
    }
}
