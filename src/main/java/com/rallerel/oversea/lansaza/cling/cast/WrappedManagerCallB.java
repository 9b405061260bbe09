/*
 * Lets the aspect query the playing state. The boolean result is boxed through
 * ArgConverter.toBooleanObject so it can leave run as an Object; the slots are the manager, then
 * the JoinPoint.
 */
package com.rallerel.oversea.lansaza.cling.cast;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Aspect closure: runs DLNAManager.isPlayingState and boxes the result.
public class WrappedManagerCallB extends JoinPointInvoker {
    public WrappedManagerCallB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.toBooleanObject(DLNAManager.isPlayingState((DLNAManager)state[0], (JoinPoint)state[1]));
    }
}
